/*
 * Opens FeatureDetailsActivity for the tapped row, passing the fragment's feature at that
 * position, its menu item wrapped with Parceler, and the event id.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FeatureDetailsActivity;
import com.brilatec.android.whitelabeled.fragments.FeaturesListFragment;

import app.ui.widget.ItemClickListener;

import org.parceler.Parcels;

/**
 * This listener is for opening the selected feature in the list.
 * invoked when user selects a feature from the list.
 */
public class FeatureClickListener implements ItemClickListener {
  public final FeaturesListFragment fragment;

  public FeatureClickListener(FeaturesListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View v, int pos) {
    Intent intent = new Intent(fragment.getActivity(), FeatureDetailsActivity.class);
    // The new-task flag makes this start the activity in a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // pos must be a valid index into fragment.features, or get throws IndexOutOfBoundsException.
    intent.putExtra("selected_feature", fragment.features.get(pos));
    intent.putExtra("KEY_ITEM_MENU", Parcels.wrap(fragment.menuItem));
    intent.putExtra(fragment.getString(R.string.event_id), fragment.eventId);
    fragment.startActivity(intent);
  }
}

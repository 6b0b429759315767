/*
 * Handles clicks on a feature's button: it opens the feature's button URL through the details
 * fragment, then records a "Link Opened" tracking event labeled with the feature's title.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.data.Feature;
import com.brilatec.android.whitelabeled.fragments.FeatureDetailsFragment;

public class FeatureButtonClickListener implements View.OnClickListener {
    public final FeatureDetailsFragment fragment;
    public final Feature feature;

    public FeatureButtonClickListener(FeatureDetailsFragment fragment, Feature feature) {
        this.fragment = fragment;
        this.feature = feature;
    }

    @Override
    public void onClick(View v) {
        FeatureDetailsFragment.openLink(fragment, feature.getButtonUrl());
        fragment.trackEvent("button", feature.getTitle(), "Link Opened");
    }
}

/*
 * Lets the user choose attendee interest tags during onboarding, or edit them later when the host
 * intent sets "edit_option". The attendee's current network tags are collected as preselected ids,
 * taken from a cached attendee or from a fetch by user id. The tag list comes from the cache, or
 * from the network when the cache is empty. applySelectedTags draws the tags into AttendeeTagView
 * with the matching ones marked; it runs whenever tags or selections may have arrived. Toggling a
 * tag keeps selectedTagIds in step, and the apply button hands the fragment to
 * AttendeeTagsClickListener.
 */
package app.ui.fragments;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.OnBoardingTagsActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.Tag;
import com.brilatec.android.whitelabeled.data.TagGroupName;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.widget.AttendeeTagView;

import app.navigation.NetworkUtils;
import app.network.tasks.AttendeeByUserIdFetcher;
import app.network.tasks.AttendeeSearchFetcher;
import app.network.tasks.TagListRequest;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.Fragment;

public class OnBoardingTagsFragment extends Fragment {

  public List<Tag> tags;
  public String eventToken;
  public View rootView;
  public TextView skipButton;
  public TextView applyButton;
  public AttendeeTagView tagsView;
  public RelativeLayout applyLayout;
  /**
   * Holds the ids of the chosen tags; applySelectedTags compares them with tag ids ignoring case.
   */
  public ArrayList<String> selectedTagIds;
  public AttendeeV2 attendee;
  public String eventId;
  public ProgressBar loader;

  public boolean editMode;

  public OnBoardingTagsFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.onboarding_tags_fragment, container, false);
    return rootView;

  }

  /**
   * All wiring happens here, after the layout from onCreateView exists.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    Toolbar toolbarView = (Toolbar) view.findViewById(R.id.toolbar);
    toolbarView.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getActivity().onBackPressed();
      }
    });

    skipButton = (TextView) toolbarView.findViewById(R.id.skip_text_view);
    tagsView = (AttendeeTagView) view.findViewById(R.id.tags);
    applyButton = (TextView) view.findViewById(R.id.apply_textview);
    applyLayout = (RelativeLayout) view.findViewById(R.id.apply_layout);
    // Created before the cached attendee is read, so its tag ids can be added below.
    selectedTagIds = new ArrayList<>();
    loader = (ProgressBar) view.findViewById(R.id.tags_loader);

    // LightingColorFilter multiplies by black, which zeroes every channel, then adds the footer
    // colour, so the spinner draws in exactly that colour.
    Drawable drawable = loader.getIndeterminateDrawable();
    drawable.setColorFilter(new LightingColorFilter(Color.BLACK, getResources().getColor(R.color
        .text_button_footer)));

    // The mode comes from the host activity's intent rather than from fragment arguments.
    editMode = getActivity().getIntent().getBooleanExtra("edit_option", false);
    if (editMode) {
      applyButton.setText(R.string.save_changes);
      skipButton.setVisibility(View.GONE);

      applyButton.setTextColor(getResources().getColor(R.color.theme3));
      applyLayout.setBackgroundColor(getResources().getColor(R.color.theme2));


    } else {
      applyButton.setText(getString(R.string.continue_txt));

    }

    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ((OnBoardingTagsActivity) getActivity()).finishWithResult(false);
      }
    });

    // The event token is looked up per event; without one, the cached-attendee path is skipped.
    eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
    eventToken = NetworkUtils.getEventToken(getActivity(), eventId);

    if (eventToken != null) {
      AttendeeSearchFetcher search = new AttendeeSearchFetcher(getActivity(),
          eventId, eventToken);

      if (NetworkUtils.isCacheEnabled(getActivity())) {
        search.persist = true;
        attendee = search.loadCachedAttendeeById();

        if (attendee != null) {
          // On a first pass tags is still null, so applySelectedTags returns at its guard until a
          // tag list is loaded.
          List<AttendeeTag> attendeeTag = attendee.getNetworkTags();
          for (int i = 0; i < attendeeTag.size(); i++) {
            selectedTagIds.add(attendeeTag.get(i).getId());
          }
          applySelectedTags();
        }
      }
    }
    if (attendee == null) {
      // Without a token or a cached attendee, the attendee is fetched by user id; a null user here would fail on getId.
      BrilatecApplication application = (BrilatecApplication) getActivity()
          .getApplication();
      User user = application.getLoggedInUser();

      AttendeeByUserIdFetcher attendeeTaskFetcher = new
          AttendeeByUserIdFetcher(getActivity(), user.getId(), eventId);

      if (NetworkUtils.isCacheEnabled(getActivity())) {
        attendeeTaskFetcher.persist = true;
      }

      // The callback gets both the fragment and the fetcher, so it can read the fetched attendee
      // and update this fragment.
      attendeeTaskFetcher.setListener(new AttendeeLoadedCallback(this,
          attendeeTaskFetcher));
      attendeeTaskFetcher.fetchAttendeeByUserId();
    }

    TagListRequest tagRequest = new TagListRequest(getActivity(),
        eventId, TagGroupName.ATTENDEE.getValue());
    // The size check below needs loadCachedTags to return a list, even an empty one.
    tags = tagRequest.loadCachedTags();

    // An empty cache triggers a network fetch whose result is persisted.
    if (tags.size() == 0) {
      tagRequest.persist = true;
      tagRequest.fetchTags();
      tagRequest.setListener(new FragmentTaskCallback(this, tagRequest));
    } else {


      // With cached tags, drawing happens at once, using whatever selections have been collected
      // so far.
      applySelectedTags();
    }


    tagsView.setOnTagSelectListener(new AttendeeTagView.OnTagSelectListener() {
      @Override
      public void onTagSelected(Tag tag, int position, boolean isSelected) {
        if (isSelected) {

          selectedTagIds.add(tag.getId());

        } else {
          // remove(Object) drops only the first matching id.
          selectedTagIds.remove(tag.getId());
        }
      }
    });

    // The listener keeps this fragment, so it can read selectedTagIds when the user applies.
    applyButton.setOnClickListener(new AttendeeTagsClickListener(this));

    TextView tagsMsg = (TextView) view.findViewById(R.id.edit_interests_msg);
    tagsMsg.setVisibility(View.VISIBLE);
  }

  /**
   * A tag is marked when its id matches any selected id, ignoring case. For example, tags with ids
   * "a" and "B" and a selection of "b" mark only "B". Flags are only ever set here, never cleared.
   * The three calls at the end lay out and redraw the view.
   */
  public final void applySelectedTags() {
    if (tags != null && tags.size() > 0) {
      if (tagsView.getTags().size() > 0) {
        // Emptying the view first means repeated calls, such as one after the cache and one after
        // the network, do not add the same tags twice.
        tagsView.setmTags(new ArrayList<Tag>());
      }
      for (int i = 0; i < tags.size(); i++) {
        for (int j = 0; j < selectedTagIds.size(); j++) {
          if (tags.get(i).getId().equalsIgnoreCase(selectedTagIds.get(j))) {
            tags.get(i).setSelected(true);
            break;
          }
        }
        tagsView.addTag(tags.get(i));
      }
      tagsView.layoutTags();
      tagsView.invalidate();
      tagsView.requestLayout();
    }
  }

}

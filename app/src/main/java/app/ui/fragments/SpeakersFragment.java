/*
 * Shows a horizontal preview of an event's speakers. The event id and menu item are taken from
 * saved state or arguments. SpeakersLoader serves cached speakers first and then the network
 * result, and showSpeakers puts at most the first ten into a CenterLockHorizontalScrollView. When
 * offline with nothing cached, a tap-to-retry message appears. For guest users the fragment
 * registers as a ToggleListener; onChanged replays a pending speaker-bookmark action and reloads.
 * openSpeakersList switches to a speakers bottom tab in HomeActivity when one is configured, and
 * otherwise starts SpeakersListActivity.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.SpeakersListActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

import g.a.a.a.callback.TaskCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.model.ItemType;
import app.navigation.NetworkUtils;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.DeletedObjectsSync;
import app.network.tasks.SpeakersLoader;
import app.ui.adapters.SpeakersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SpeakersFragment extends BaseFragment implements ToggleListener {

  public ProgressBar progressBar;
  public TextView titleView, speakerText, speakerIcon, seeMoreView;
  public CenterLockHorizontalScrollView speakersScrollView;
  public View messageLayout;
  /**
   * Pixel size from the speaker_preview dimension, passed to each adapter.
   */
  public int speakerPreviewSize;
  /**
   * Kept on the fragment instance, so a recreated view can show speakers already loaded without
   * fetching again.
   */
  public ArrayList<SpeakerV2> speakers;
  public Typeface iconFont;
  public SpeakersAdapter speakersAdapter;
  public Activity activity;
  public ConfigurationObject configuration;
  public String eventId;

  public BaseMenuItem menuItem;

  /**
   * A value set here is replaced in onCreateView whenever saved state or arguments are present.
   */
  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.event_details_spearker_layout,
        container, false);

    // A snapshot taken at view creation; openSpeakersList reads bottom tabs from it, while
    // loadSpeakers reads the sort order from the active configuration on each call.
    this.configuration = AppConfiguration.getInstance().getActiveConfiguration();

    activity = this.getActivity();
    speakerPreviewSize = activity.getResources().getDimensionPixelSize(
        R.dimen.speaker_preview);

    // Icon font applied to speakerIcon, whose text is set to icon glyph strings such as
    // icon_cloud.
    iconFont = Typeface.createFromAsset(activity.getAssets(),
        "fontawesome-webfont.ttf");

    titleView = (TextView) view.findViewById(R.id.title);
    progressBar = (ProgressBar) view.findViewById(R.id.speaker_progressbar);

    Drawable drawable = progressBar.getIndeterminateDrawable();
    // Multiplying by black and adding theme1 makes the spinner draw in theme1.
    drawable.setColorFilter(new LightingColorFilter(Color.BLACK, activity
        .getResources().getColor(R.color.theme1)));

    speakerText = (TextView) view.findViewById(R.id.speaker_Text);
    messageLayout = view.findViewById(R.id.speaker_msg_layout);

    speakerIcon = (TextView) view.findViewById(R.id.speaker_icon);
    speakerIcon.setTypeface(iconFont);

    seeMoreView = (TextView) view.findViewById(R.id.speakers_seemore);

    speakersScrollView = (CenterLockHorizontalScrollView) view.findViewById(R.id.speakers_scrollView);

    messageLayout.setOnClickListener(new RetryClickListener(this));
    titleView.setOnClickListener(new SpeakersTitleClickListener(this));
    View speakerCard = view.findViewById(R.id.speaker_Card);
    speakerCard.setOnClickListener(new SpeakersListClickListener(this));

    speakersScrollView.setOnScrollStopListener(new CenterLockScrollListener(this));
    speakersScrollView.setOnTouchListener(new SpeakerScrollTouchListener(this));

    Bundle bundle = this.getArguments();
    // Saved state takes precedence over arguments; the keys match those written in
    // onSaveInstanceState. The event id must be set here, before loading and the deleted-object
    // sync use it.
    if (savedInstanceState != null) {
      this.eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
      this.menuItem = (BaseMenuItem) Parcels.unwrap(savedInstanceState
          .getParcelable("KEY_ITEM_MENU"));

    } else if (bundle != null) {
      this.eventId = bundle.getString(activity
          .getString(R.string.event_id));
      this.menuItem = (BaseMenuItem) Parcels.unwrap(bundle
          .getParcelable("KEY_ITEM_MENU"));
    }

    if (speakers != null && speakers.size() > 0) {
      // if the speakers were already loaded, show them
      // rather than reloading them from the server.
      showSpeakers();

    } else {
      loadSpeakers();
    }

    // Syncs deleted speaker profiles for this event each time the view is created.
    DeletedObjectsSync deletedsync = new DeletedObjectsSync(getActivity());
    deletedsync.syncDeleted(eventId, DeletedType.SPEAKERPROFILES);

    String origenTitle = activity.getString(R.string.speakers);
    // The title becomes the menu item's name when one was supplied.
    if (isAdded()) {
      if (menuItem != null) {
        this.titleView.setText(menuItem.getName());
      }
    }
    // Only guests register; onDestroyView removes the fragment from the registry.
    if (UserStatusManager.getInstance(getActivity()).isGuest())
      ListenerRegistry.getInstance().listeners.add(this);

    return view;

  }


  /**
   * Gives other classes a way to trigger the private loadSpeakers.
   */
  public static void reloadSpeakers(SpeakersFragment fragment) {
    fragment.loadSpeakers();
  }

  /**
   * Does nothing while the fragment is not attached. It shows the spinner, draws any cached
   * speakers first, then replaces them with the network result when a connection exists.
   */
  private void loadSpeakers() {
    if (isAdded()) {
      progressBar.setVisibility(View.VISIBLE);
      messageLayout.setVisibility(View.GONE);
      final SpeakersLoader loader = new SpeakersLoader(activity, eventId, 1);

      String sort = AppConfiguration.getInstance().getActiveConfiguration().getFeatures().getSort().getSpeakers();

      loader.sortOrder = sort;

      if (NetworkUtils.isCacheEnabled(activity)) {

        loader.persist = true;
        speakers = loader.loadCachedSpeakers();
        // Cached speakers appear at once, and the network callback may draw them again.
        if (speakers != null && speakers.size() > 0) {
          showSpeakers();
        }
      }

      if (hasInternet()) {
        loader.setListener(new TaskCallback() {


          @Override
          public void TaskCallBack(boolean success) {
            // The callback can arrive after the fragment is detached, so it checks isAdded before
            // touching views; on failure, only the spinner is hidden and any cached list stays.
            if (SpeakersFragment.this.isAdded()) {
              progressBar.setVisibility(View.GONE);
              if (success) {
                speakers = loader.speakers;

                if (speakers != null && speakers.size() > 0) {
                  showSpeakers();
                }
              }
            }
          }
        });
        loader.fetchSpeakers();
      } else if (speakers == null || speakers.isEmpty()) {
        messageLayout.setVisibility(View.VISIBLE);
        speakerIcon.setText(getString(R.string.icon_cloud));
        speakerText.setText(getString(R.string.no_internet_msg_tap));
        progressBar.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Every configured bottom tab is checked. A tab of type "speakers", matched ignoring case,
   * selects HomeActivity's speakers tab, which requires the host to be HomeActivity. Otherwise
   * SpeakersListActivity starts with this fragment's arguments and request code 44402.
   */
  public void openSpeakersList() {
    boolean inSpeakersList = false;
    BottomTabItem[] tabs = configuration.getBottomTabs();

    for (int i = 0; i < tabs.length; i++) {
      if (tabs[i].getType().equalsIgnoreCase("speakers")) {
        ((HomeActivity) getActivity())
            .selectTab(((HomeActivity) getActivity()).getSpeakersTab());
        inSpeakersList = true;
      }
    }

    if (!inSpeakersList) {
      Intent intent = new Intent(getActivity(), SpeakersListActivity.class);
      intent.putExtras(getArguments());
      getActivity().startActivityForResult(intent, 44402);
      activity.overridePendingTransition(R.anim.open_next,
          R.anim.close_main);
    }
  }

  /**
   * Requires speakers to be non-null. The preview is capped at ten: with 25 speakers, the first
   * ten are shown; with 7, all seven are shown. The scroll position then returns to the first
   * item.
   */
  public void showSpeakers() {
    progressBar.setVisibility(View.GONE);
    seeMoreView.setVisibility(View.VISIBLE);

    if (speakers.size() >= 10) {

      ArrayList<SpeakerV2> previewList = new ArrayList<>();
      for (int i = 0; i < 10; i++) {
        previewList.add(speakers.get(i));
      }

      speakersAdapter = new SpeakersAdapter(getActivity(), R.layout.speaker_item_layout, previewList,
          speakerPreviewSize, eventId);

    } else {
      speakersAdapter = new SpeakersAdapter(getActivity(), R.layout.speaker_item_layout, speakers,
          speakerPreviewSize, eventId);
    }

    speakersScrollView.setAdapter(speakersAdapter);
    speakersScrollView.scrollToItem(0, false);
  }


  @Override
  public void onDestroyView() {
    // Unregisters before the view is torn down, so guest-state changes no longer reach this
    // fragment.
    ListenerRegistry.getInstance().listeners.remove(this);
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Writes the keys that onCreateView reads back when the fragment is recreated.
    outState.putString(getString(R.string.event_id), eventId);
    outState.putParcelable("KEY_ITEM_MENU", Parcels.wrap(menuItem));
  }

  @Override
  public void onChanged(boolean isQuestionAction) {
    List<UserAction> userAction = GuestUser.getActions();
    if (!userAction.isEmpty()) {
      if (speakers != null && userAction.get(0).realmGet$type().equals(ActionType.BOOK_MARK_SPEAKER.value)) {
        String sessionBookmarkId = userAction.get(0).getStringValue();
        int selected = indexOfSpeaker(sessionBookmarkId);
        if (selected > -1) {
          int index = indexOfSpeaker(sessionBookmarkId);
          BookmarkRequest bookmarkRequest = new BookmarkRequest(getActivity(), ItemType.SPEAKERPROFILE.value, speakers.get(index).getId());
          // The callback gets the speaker's index so it can update that entry when the bookmark
          // response arrives.
          bookmarkRequest.setListener(new SpeakerBookmarkCallback(this, index));
          bookmarkRequest.sendBookmark();
          GuestUser.clearActions();
        }
      }
    }
    loadSpeakers();
  }

  /**
   * Linear search returning the index of the first speaker with this id, or -1 when none matches;
   * speakers must be non-null.
   */
  private int indexOfSpeaker(String sessionIdForBookmark) {
    int selected = -1;
    for (int i = 0; i < speakers.size(); i++) {
      if (speakers.get(i).getId().equals(sessionIdForBookmark)) {
        selected = i;
        break;
      }
    }
    return selected;
  }
}

/*
 * Shows a short timeline preview for one event. onCreateView builds the views and reads the event
 * id, name and image from saved state or arguments. It then calls refreshFeed, which either
 * re-shows cached posts or calls loadFeed to fetch the event's posts and polls; at most eight are
 * shown through FeedPostAdapter. Write-post taps go through recordAction, which for guests starts
 * the login flow and stores the pending action as JSON; onChanged replays it when ListenerRegistry
 * notifies this fragment. The composer opens with request code 33, and a result carrying a post id
 * reloads the feed.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.HomeFeedActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.PostableType;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.widget.LinearListView;

import g.a.a.a.callback.TaskCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.FeedPostsFetcher;
import app.ui.adapters.FeedPostAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTimelineFragment extends BaseFragment implements View.OnClickListener, ToggleListener {
    public LinearListView timelineList;
    public Activity activity;
    public String eventId;
    /**
     * Last list handed over by a successful fetch; refreshFeed treats null as not loaded yet and
     * calls loadFeed, while a non-null list is reused without refetching.
     */
    public ArrayList<FeedPost> posts;
    public FeedPostAdapter adapter;
    public ProgressBar progressBar;
    public CardView writeCard;
    /**
     * emptyView doubles as a retry target through the click listener set in onCreateView;
     * allFeedLayout leads to the full feed and is hidden whenever the fetch returns no posts.
     */
    public View emptyView, allFeedLayout;
    public TextView emptyText, emptyIcon;
    public Button writePostButton;
    public Typeface iconTypeface;

    /**
     * Built once in onCreateView with a rounded displayer and both caches on, then used for the
     * current user's avatar in the write card.
     */
    public DisplayImageOptions displayOptions;
    public ImageLoader imageLoader;
    public ImageView userImage;
    /**
     * imageUrl and eventName are not shown here but are passed to each new FeedPostAdapter in
     * showPosts.
     */
    public String imageUrl;
    public String eventName;

    /**
     * onCreateView overwrites these fields when saved state or arguments exist, so values set
     * through the setters survive only when the fragment has neither; with saved state, eventName
     * and imageUrl fall back to the current values.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;

    }

    public void setEventName(String name) {
        this.eventName = name;
    }

    /**
     * Fetches the posts asynchronously and updates the views in the callback; when the fragment is
     * not attached it only hides the spinner. The spinner shows and the empty view hides before
     * the request, so a retry starts from a loading state.
     */
    public void loadFeed() {
        if (isAdded()) {
            progressBar.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);
            // Only plain posts and polls are requested for this timeline.
            ArrayList<String> _postTypes = new ArrayList<String>();
            _postTypes.add(PostTypeV2.POST.getValue());
            _postTypes.add(PostTypeV2.POLL.getValue());

            final FeedPostsFetcher fetcher = new FeedPostsFetcher(activity, PostableType.EVENT.getValue(), eventId, _postTypes, "", "");
            fetcher.setListener(new TaskCallback() {

                @Override
                public void TaskCallBack(boolean success) {
                    // The fragment may have been detached while the request ran, and getString or
                    // view changes would then fail, so the callback checks again.
                    if (isAdded()) {
                        progressBar.setVisibility(View.GONE);
                        if (success) {
                            posts = fetcher.feedPosts;
                            // A null or empty result shows the empty view and hides both the list
                            // and the all-feed link; a non-empty one shows both and hands the
                            // posts to showPosts.
                            if (posts != null && posts.size() > 0) {
                                timelineList.setVisibility(View.VISIBLE);
                                allFeedLayout.setVisibility(View.VISIBLE);
                                showPosts();
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                timelineList.setVisibility(View.GONE);
                                allFeedLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // On failure only the empty view changes, to the tap-to-retry message;
                            // the list keeps whatever it showed before.
                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(getString(R.string.problem_msg_tap));
                        }
                    }

                }
            });
            fetcher.fetchPosts();

        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * If any configured bottom tab has type "feed", compared ignoring case, the host switches to
     * its feed tab with an empty filter list. Otherwise a separate HomeFeedActivity starts for
     * this event, marked as called from the menu. The cast needs the host to be a HomeActivity
     * whenever such a tab exists.
     */
    public void openHomeFeed() {
        boolean activeFeed = false;
        BottomTabItem[] bottomTabItems = AppConfiguration.getInstance().getActiveConfiguration().getBottomTabs();
        for (int i = 0; i < bottomTabItems.length; i++) {
            if (bottomTabItems[i].getType().equalsIgnoreCase("feed")) {
                ((HomeActivity) getActivity()).showFeedWithItems(((HomeActivity) getActivity()).getFeedTab(), new ArrayList<String>());
                activeFeed = true;
                break;
            }
        }
        if (!activeFeed) {
            Intent intentFeed = new Intent(getActivity(), HomeFeedActivity.class);
            intentFeed.putExtra(getString(R.string.event_id), eventId);
            intentFeed.putExtra(getString(R.string.is_called_from_menu), true);
            startActivity(intentFeed);
        }


    }

    /**
     * Opens the composer for this event through the host activity with request code 33, the same
     * code onActivityResult checks, and a fixed position of 0.
     */
    public final void openFeedActions() {
        Intent intentFeedActions = new Intent(getActivity(),
                FeedActionsActivity.class);

        intentFeedActions.putExtra(getString(R.string.event_id), eventId);
        intentFeedActions.putExtra("position",
                0);
        activity.startActivityForResult(
                intentFeedActions, 33);

    }

    /**
     * Caps the preview at eight posts: 12 fetched posts give subList(0, 8), while 5 give all five.
     * The sublist is copied into a new ArrayList so the adapter holds its own list, and a new
     * adapter replaces the old one on every call.
     */
    public final void showPosts() {
        int node = 8;
        int size = posts.size();
        if (size > node) {
            size = 8;
        }
        ArrayList<FeedPost> shownPosts = new ArrayList(posts.subList(0, size));
        adapter = new FeedPostAdapter(activity, shownPosts, eventId, eventName, imageUrl);
        timelineList.setAdapter(adapter);

    }

    /**
     * Cached posts are shown again without a network call. A cached but empty list only hides the
     * spinner and leaves the visibility of the other views as it was; only a null list triggers
     * loadFeed.
     */
    public void refreshFeed() {
        if (posts != null) {
            progressBar.setVisibility(View.GONE);
            if (posts.size() > 0) {
                timelineList.setVisibility(View.VISIBLE);
                allFeedLayout.setVisibility(View.VISIBLE);
                showPosts();
            }
        } else {
            loadFeed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Reloads only when the returned extras contain a post id. Results with another request
        // code, no data, no extras or no such key are ignored.
        if (requestCode == 33 && result != null) {
            Bundle extras = result.getExtras();
            if( extras!=null && extras.containsKey(getString(R.string.post_id))) {
                loadFeed();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The icon and the label of each attachment option share one branch. recordAction returns
        // true for guests, who are sent to log in instead, and the stored "Gallery" or "Camera"
        // value lets onChanged reopen the composer with the same source after login.
        switch (v.getId()) {

            case R.id.timeline_write_attach_image:
            case R.id.timeline_write_attach_image_tv:
                if (!recordAction("Gallery",getString(R.string.write_post), ActionType.OPEN_SCREEN.value)) {
                    openFeedActionsWithImage("Gallery");
                }

                break;
            case R.id.timeline_write_attach_camera:
            case R.id.timeline_write_attach_camera_tv:
                if (!recordAction("Camera",getString(R.string.write_post), ActionType.OPEN_SCREEN.value)) {
                    openFeedActionsWithImage("Camera");
                }

                break;


        }
    }

    /**
     * Views, listeners and image options are set up first, then the event fields are restored.
     * refreshFeed runs last because loadFeed needs both eventId and the views to exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_details_timeline_layout, container, false);
        activity = getActivity();
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The corner radius is half the avatar dimension, so a square avatar of that size is drawn
        // as a circle.
        RoundedBitmapDisplayer bitmapDisplayer = new RoundedBitmapDisplayer(activity.getResources().getDimensionPixelSize(R.dimen.user_listing_image_size) / 2);
        builder.displayer(bitmapDisplayer);

        ImageScaleType imsizeType = ImageScaleType.EXACTLY_STRETCHED;
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        builder.imageScaleType(imsizeType);
        builder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, which suits opaque
        // avatars.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
        Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        iconTypeface = Typeface.createFromAsset(activity.getAssets(), "Brilatec-Icons.ttf");
        progressBar = (ProgressBar) rootView.findViewById(R.id.timeline_progressbar);
        Drawable drawable = progressBar.getIndeterminateDrawable();
        // LightingColorFilter multiplies each channel by black, which zeroes the original colour,
        // then adds the theme colour, so the spinner is drawn in that colour.
        drawable.setColorFilter(new LightingColorFilter(Color.BLACK, activity.getResources().getColor(R.color.theme1)));
        timelineList = (LinearListView) rootView.findViewById(R.id.timeline_layout);
        allFeedLayout = rootView.findViewById(R.id.all_feed_layout);
        emptyText = (TextView) rootView.findViewById(R.id.empty_view_text);
        emptyView = rootView.findViewById(R.id.empty_view);
        StringUtils.Companion.setupEmptyView(emptyView, null, getString(R.string.no_recent_posts_title), getString(R.string.no_recent_posts));
        writePostButton = (Button) rootView.findViewById(R.id.emptyview_writepost_button);
        emptyIcon = (TextView) rootView.findViewById(R.id.empty_view_icon);
        TextView userSend = (TextView) rootView.findViewById(R.id.user_send_iv);
        userSend.setTypeface(iconTypeface);
        emptyIcon.setTypeface(iconTypeface);
        TextView attachImage = (TextView) rootView.findViewById(R.id.timeline_write_attach_image);
        TextView attachImageText = (TextView) rootView.findViewById(R.id.timeline_write_attach_image_tv);
        TextView attachCamera = (TextView) rootView.findViewById(R.id.timeline_write_attach_camera);
        TextView attachCameraText = (TextView) rootView.findViewById(R.id.timeline_write_attach_camera_tv);
        attachCamera.setTypeface(iconTypeface);
        attachImage.setTypeface(iconTypeface);
        attachImage.setOnClickListener(this);
        attachImageText.setOnClickListener(this);
        attachCamera.setOnClickListener(this);
        attachCameraText.setOnClickListener(this);
        writeCard = (CardView) rootView.findViewById(R.id.timeline_write_container);
        userImage = (ImageView) rootView.findViewById(R.id.user_image);

        // getLoggedInUser must return a user here because its image URL is read directly; that
        // avatar fills the write card.
        User user = ((BrilatecApplication) activity.getApplication()).getLoggedInUser();
        imageLoader.displayImage(user.getImageUrl(), userImage, displayOptions);
        writePostButton.setOnClickListener(new ComposePostClickListener(this));
        writeCard.setOnClickListener(new PostComposeClickListener(this));

        // recordAction stores pending actions only for guests, so only guests register for change
        // callbacks; onDestroyView removes the registration.
        if (UserStatusManager.getInstance(getActivity()).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(this);
        }
        emptyView.setOnClickListener(new TimelineReloadClickListener(this));
        TextView label = (TextView) rootView.findViewById(R.id.timeline_label);
        label.setOnClickListener(new TimelineLabelClickListener(this));
        allFeedLayout.setOnClickListener(new AllFeedClickListener(this));
        timelineList.setLinearListViewListener(new TimelineItemClickListener(this));
        Bundle arguments = getArguments();
        // After recreation, the saved event id is used, and the name and image come from the
        // arguments with the current values as defaults. On first creation, all three come
        // straight from the arguments, and any missing key sets its field to null.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
            if (arguments != null) {
                eventName = arguments.getString(activity.getString(R.string.event_name), eventName);
                imageUrl = arguments.getString("image", imageUrl);
            }
        } else if (arguments != null) {
            eventId = arguments.getString(activity.getString(R.string.event_id));
            eventName = arguments.getString(activity.getString(R.string.event_name));
            imageUrl = arguments.getString("image");
        }
        refreshFeed();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(getString(R.string.event_id), eventId);
    }

    /**
     * Static entry for the listener classes that share this fragment, with the same result as
     * recordAction.
     */
    public static boolean recordActionFor(EventTimelineFragment fragment, String value, String feature, String type) {
        return fragment.recordAction(value, feature, type);
    }

    // Guests are sent to log in and the action is stored to be resumed afterwards.
    public final boolean recordAction(String value, String feature, String type) {
        // A true result tells the caller to stop because a login was started. The stored JSON
        // holds this class's simple name as id, which onChanged matches before replaying. A
        // JSONException only leaves a key out, and the login and the stored action still go ahead.
        if (UserStatusManager.getInstance(activity).isGuest()) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", EventTimelineFragment.class.getSimpleName());
                object.put("value", value);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String jsonString = object.toString();
            GuestLoginLauncher.getInstance().startLogin(activity, feature, true);
            GuestUser.addTextAction(type, jsonString);
            return true;
        }
        return false;
    }

    /**
     * Same as openFeedActions plus an attachedImage extra, which the callers here set to "Camera"
     * or "Gallery".
     */
    public final void openFeedActionsWithImage(String attachedImage) {
        Intent intentFeedActions = new Intent(getActivity(),
                FeedActionsActivity.class);

        intentFeedActions.putExtra(getString(R.string.event_id), eventId);
        intentFeedActions.putExtra("position",
                0);
        intentFeedActions.putExtra("attachedImage", attachedImage);
        activity.startActivityForResult(
                intentFeedActions, 33);
    }

    // Resumes the action a guest started before logging in.
    @Override
    public void onChanged(boolean userChanged) {
        // Only the first stored action is checked, and only when its type is OPEN_SCREEN. Actions
        // whose id names another class are left in place, and actions for this screen are cleared
        // after dispatch, including unknown values. An exception, such as a missing key, skips the
        // clear. Once the type matches, refreshFeed runs in every case.
        List<UserAction> actions = GuestUser.getActions();
        if (!actions.isEmpty()) {
            if (actions.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value)) {
                String jsonString = actions.get(0).getText();
                try {
                    JSONObject object = new JSONObject(jsonString);

                    String id = object.getString("id");
                    String value = object.getString("value");

                    if (id.equals(EventTimelineFragment.class.getSimpleName())) {
                        switch (value) {
                            case "Camera":
                                openFeedActionsWithImage("Camera");
                                break;
                            case "Gallery":
                                openFeedActionsWithImage("Gallery");
                                break;

                            case "Post":
                                openFeedActions();
                                break;
                            case "OpenProfile":
                                // OpenProfile entries must carry a user_id: the current user's own
                                // id opens their own profile for this event, and any other id
                                // opens the other-attendee screen.
                                String attendeeId = object.getString("user_id");
                                Intent intent;
                                if(attendeeId.equals(NetworkUtils.getUserId(requireContext()))) {
                                    intent = MyAttendeeProfileActivity.Companion.createIntent(requireContext(), eventId);
                                } else {
                                    intent = OtherAttendeeActivity.Companion.createIntent(requireContext(), eventId, attendeeId, "");
                                }
                                startActivity(intent);
                                break;
                        }
                        GuestUser.clearActions();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshFeed();
            }
        }
    }
}

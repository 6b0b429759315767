/*
 * Loads the session's feed with FeedPostsFetcher. loadPosts runs on view creation, on
 * pull-to-refresh, when the composer returns a post id, and after a guest's status changes. Taps
 * on the write box header go through blockGuestAction, which stores a guest's attempt as an
 * OPEN_SCREEN action naming this class. Otherwise the tap calls pickAttachment, which starts
 * FeedActionsActivity with request code 1. While the user is a guest, the fragment sits in
 * ListenerRegistry from onCreateView until onDestroyView so onChanged can replay the stored
 * attempt.
 */
package app.ui.actions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.PostableType;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.network.tasks.FeedPostsFetcher;
import app.ui.adapters.FeedListAdapter;
import app.ui.fragments.BaseFragment;
import g.a.a.a.callback.TaskCallback;

/**
 * The feed tab of a session: the posts and polls attached to the session (postable type
 * session), newest first as the server sends them, and a write box whose camera and gallery
 * buttons open the composer for this session. Guests are sent to log in first; the action they
 * tried is replayed in onChanged.
 */
public class SessionFeedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ToggleListener {

    /**
     * Read from the host activity's intent in onCreate and passed on to the adapter and the
     * composer.
     */
    public String eventId;
    /**
     * Serves both as the postable id of the fetch and as the composer's session extra.
     */
    public String sessionId;
    public String sessionName;
    public SwipeRefreshLayout swipeRefresh;
    public ListView feedList;
    public TextView emptyText;
    /**
     * Rebuilt on every successful non-empty load, and null when the last load found no posts.
     */
    public FeedListAdapter adapter;
    /**
     * The list exactly as the fetcher returned it. It is null until the first successful load.
     */
    public ArrayList<FeedPost> posts;
    /**
     * Post types requested from the server and handed to the adapter: POST then POLL. The list is
     * built once in onCreate.
     */
    public ArrayList<String> types;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values come from the activity's intent. A missing extra leaves its field null,
        // and a null value is then sent to the fetcher and the composer.
        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        sessionId = getActivity().getIntent().getStringExtra(getString(R.string.const_session));
        sessionName = getActivity().getIntent().getStringExtra(getString(R.string.session_name));
        types = new ArrayList<>();
        types.add(PostTypeV2.POST.getValue());
        types.add(PostTypeV2.POLL.getValue());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_feed, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);
        swipeRefresh.setOnRefreshListener(this);
        feedList = (ListView) view.findViewById(R.id.list);
        emptyText = (TextView) view.findViewById(R.id.text);
        view.findViewById(R.id.timeline_write_attach_camera).setOnClickListener(new CameraButtonListener(this));
        view.findViewById(R.id.timeline_write_attach_image).setOnClickListener(new GalleryButtonListener(this));
        view.findViewById(R.id.timeline_write_post_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // blockGuestAction returns true after it queues a login for a guest. Only a
                // signed-in user goes straight to the composer, with no attachment (NON).
                if (!blockGuestAction(SessionFeedFragment.this, HomeFeedsFragment.AttachmentSource.NON.label,
                        getString(R.string.write_post), ActionType.OPEN_SCREEN.value)) {
                    pickAttachment(HomeFeedsFragment.AttachmentSource.NON);
                }
            }
        });
        // Only guests register, because only they can log in later and need onChanged.
        // onDestroyView removes the fragment in every case.
        if (UserStatusManager.getInstance(getActivity()).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(this);
        }
        // The first load starts only after swipeRefresh, feedList and emptyText are assigned,
        // because loadPosts and its callback use them.
        loadPosts();
        return view;
    }

    public void loadPosts() {
        // When offline, the spinner stops and nothing is fetched. The list keeps whatever it
        // already showed.
        if (!hasInternet()) {
            swipeRefresh.setRefreshing(false);
            showNoInternet();
            return;
        }
        // RefreshRunnable is posted to swipeRefresh's message queue, so it runs later on the UI
        // thread, not inside this call.
        swipeRefresh.post(new RefreshRunnable(this));
        // fetcher is final so the callback below can read fetcher.feedPosts when the request ends.
        final FeedPostsFetcher fetcher = new FeedPostsFetcher(getActivity(), PostableType.SESSION.getValue(), sessionId, types, "", "");
        fetcher.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                // The answer can arrive after the fragment has left its activity. The isAdded
                // check stops it from touching views or calling getActivity then.
                if (!isAdded()) return;
                swipeRefresh.setRefreshing(false);
                // A failed request only stops the spinner. The list on screen stays as it was.
                if (!success) return;
                posts = fetcher.feedPosts;
                // A null or empty result swaps the list for the no_session_posts text. For
                // example, 0 posts clears the adapter, hides the list and shows the text.
                if (posts != null && posts.size() > 0) {
                    adapter = new FeedListAdapter(getActivity(), posts, eventId, "", PostableType.SESSION.getValue(), sessionId, types);
                    feedList.setAdapter(adapter);
                    feedList.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    adapter = null;
                    feedList.setAdapter(null);
                    feedList.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.no_session_posts));
                }
            }
        });
        fetcher.fetchPosts();
    }

    /**
     * Guests are sent to log in and the action (this fragment's name and the attachment label) is
     * queued; returns true when the action was blocked.
     */
    public static boolean blockGuestAction(SessionFeedFragment fragment, String attachmentType, String snackBarText, String actionType) {
        // Signed-in users get false back and nothing is queued.
        if (!UserStatusManager.getInstance(fragment.getActivity()).isGuest()) {
            return false;
        }
        // The queued value is the JSON text {id: this class's simple name, value: attachment
        // label}. onChanged replays only actions whose id equals that name.
        JSONObject action = new JSONObject();
        try {
            action.put("id", SessionFeedFragment.class.getSimpleName());
            action.put("value", attachmentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the fragment is detached, nothing is queued but true is still returned, so the
        // caller still skips the action.
        if (fragment.isAdded()) {
            GuestLoginLauncher.getInstance().startLogin(fragment.getActivity(), snackBarText, true);
            GuestUser.addTextAction(actionType, action.toString());
        }
        return true;
    }

    /**
     * Opens the composer for this session, with the gallery or the camera picked when asked.
     */
    public void pickAttachment(HomeFeedsFragment.AttachmentSource source) {
        Intent intent = new Intent(getActivity(), FeedActionsActivity.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        intent.putExtra(getString(R.string.const_session), sessionId);
        intent.putExtra(getString(R.string.session_name), sessionName);
        intent.putExtra("position", 0);
        intent.putExtra("from_session", true);
        // Only GALLERY and CAMERA add the attachedImage extra, so NON opens the composer without
        // one.
        if (source == HomeFeedsFragment.AttachmentSource.GALLERY || source == HomeFeedsFragment.AttachmentSource.CAMERA) {
            intent.putExtra("attachedImage", source.label);
        }
        // Because it is started from the fragment, the result comes back to this fragment's
        // onActivityResult, which checks for code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned post id means a post was made: the list is reloaded to show it.
        if (requestCode == 1 && data != null && data.getExtras() != null
                && data.getExtras().containsKey(getString(R.string.post_id))) {
            // A cancelled composer returns no data or no post id, so the list is not reloaded.
            loadPosts();
        }
    }

    @Override
    public void onRefresh() {
        loadPosts();
    }

    @Override
    public void onDestroyView() {
        // Removal happens in every case. A fragment that never registered is simply not found, and
        // the registry is left unchanged.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onChanged(boolean changed) {
        // Only the first queued action is checked. It is replayed only when its type is
        // OPEN_SCREEN and its JSON id is this class's simple name, as blockGuestAction writes it.
        List<UserAction> actions = GuestUser.getActions();
        if (!actions.isEmpty() && actions.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value)) {
            try {
                JSONObject action = new JSONObject(actions.get(0).getStringValue());
                if (action.getString("id").equals(SessionFeedFragment.class.getSimpleName())) {
                    String value = action.getString("value");
                    // The stored label picks the source. For example, a queued GALLERY label
                    // reopens the composer on the gallery, while any other label, NON's included,
                    // opens it with no attachment.
                    if (value.equals(HomeFeedsFragment.AttachmentSource.GALLERY.label)) {
                        pickAttachment(HomeFeedsFragment.AttachmentSource.GALLERY);
                    } else if (value.equals(HomeFeedsFragment.AttachmentSource.CAMERA.label)) {
                        pickAttachment(HomeFeedsFragment.AttachmentSource.CAMERA);
                    } else {
                        pickAttachment(HomeFeedsFragment.AttachmentSource.NON);
                    }
                    // Actions are cleared only after this fragment has replayed one. An action
                    // with another id is left in the queue.
                    GuestUser.clearActions();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The feed reloads on every status change while the fragment is attached, whether or not
        // an action was replayed.
        if (isAdded()) loadPosts();
    }
}

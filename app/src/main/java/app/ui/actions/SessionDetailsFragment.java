/*
 * Shows one agenda session's details inside SessionDetailsTabActivity: title, date, time, place,
 * description, sponsor, track badge, speakers, a feed preview, a Q&A preview, the user's rating
 * and the bookmark state. onCreate reads the event, session and track ids from the host activity's
 * intent. onCreateView finds the views, then for the session, track and speakers binds any locally
 * cached copy (read only while a connection is reported) and requests fresh data when
 * hasInternet() is true, handing results to callbacks. Shared public fields such as session,
 * speakers and sessionId are read by these async callbacks and by the listener classes that
 * receive this fragment. Actions a guest queued before logging in are replayed through onChanged
 * when they belong to this session.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.PostTypeV2;
import com.brilatec.android.whitelabeled.data.PostableType;
import com.brilatec.android.whitelabeled.data.Question;
import com.brilatec.android.whitelabeled.data.RatableType;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import com.brilatec.android.whitelabeled.widget.LinearListView;

import g.a.a.a.callback.TaskCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.model.ItemType;
import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.ApiClient;
import app.network.tasks.AgendaSessionTask;
import app.network.tasks.AgendaTrackTask;
import app.network.tasks.DeleteBookmark;
import app.network.tasks.QuestionLoader;
import app.network.tasks.SessionSpeakersSync;
import app.network.tasks.TextBodyLoader;
import app.network.tasks.TextLoader;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.FeedPostsFetcher;
import app.ui.adapters.FeedPostAdapter;
import app.ui.fragments.BaseFragment;
import app.ui.fragments.QuestionsPreviewFragment;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.support.v4.app.FragmentTransaction;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.BaseRealm;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Implements ToggleListener so the guest login flow can reach onChanged; the fragment is added to
 * ListenerRegistry only while the user is a guest and removed in onDestroyView. View fields are
 * assigned in onCreateView, and most callbacks check isAdded() before touching them.
 */
public class SessionDetailsFragment extends BaseFragment implements ToggleListener {
    public View rootView;
    public TextView bookmarkText;
    public TextView timeView;
    public TextView dateView;
    public TextView locationView;
    public TextView titleView;
    public RelativeLayout descriptionParent;
    public RelativeLayout descriptionContainer;
    public LinearLayout sponsorContainer;
    public TextView shadowView;
    public TextView descriptionView;
    public TextView locationIconView;
    public TextView dateIconView;
    public TextView timeIconView;
    public TextView sponsorText;

    /**
     * These ids come from the host activity's intent in onCreate. trackId is replaced by the
     * session's first track id whenever a cached session is bound.
     */
    public String sessionId;
    public String eventId;
    public String trackId;
    public String eventImage;
    public String eventName;
    /**
     * Cached track loaded in onCreateView; its name and color code fill the track badge.
     */
    public AgendaTrack track;

    public Typeface iconTypeface;
    public TextView speakerLabel;
    public ImageView userImage;
    public LinearLayout speakersLayout;
    public RatingBar ratingBar;
    /**
     * Star value on the rating bar's scale: the server score divided by two, so a score of 7 gives
     * 3.5.
     */
    public float rating;
    public CoordinatorLayout coordinatorLayout;
    public ConfigurationObject configuration;
    /**
     * Current speaker list. It is replaced by the local cache and then by each successful sync.
     * showSpeakers and the guest replay in onChanged read it.
     */
    public ArrayList<SpeakerV2> speakers;
    public ArrayList<FeedPost> feedPosts;
    /**
     * The session being shown. It stays null until the cache or the network supplies it.
     * bindSession, toggleBookmark, showQuestions and the analytics code all read it.
     */
    public AgendaSession session;
    public ImageView sponsorImage;
    public EventApiV2 eventApi;
    public AgendaSessionTask sessionTask;
    public SessionSpeakersSync speakersSync;
    /**
     * Q&A preview child set by showQuestions; onActivityResult forwards one request code to it.
     */
    public QuestionsPreviewFragment questionsFragment;
    public Button navigateButton;
    public LinearListView timelineList;
    public CardView speakerContainer;
    public CardView feedContainer;
    public CardView writeContainer;
    public TextView viewAllComments;
    public DisplayImageOptions speakerImageOptions;
    public DisplayImageOptions logoImageOptions;
    public ImageLoader imageLoader;
    public TextView trackNameView;
    public TextView bookmarkIcon;
    public LayoutInflater inflater;
    /**
     * Set when a session bookmark request starts and cleared in its callback, so a second tap
     * sends no request while the first is pending.
     */
    public boolean bookmarkInProgress = false;
    /**
     * Line count of a description short enough, four lines or fewer, to show without the shadow
     * overlay.
     */
    public int descriptionLines;
    public boolean feedLoaded;
    public boolean ignoreRating;

    /**
     * true shows the write-post card and false removes it from layout with GONE; setFeedVisible
     * below does the same for the feed preview card.
     */
    public final void setWriteVisible(boolean clear){
        if(clear){
            writeContainer.setVisibility(View.VISIBLE);
        } else {
            writeContainer.setVisibility(View.GONE);

        }
    }
    public final void setFeedVisible(boolean clear){
        if(clear){
            feedContainer.setVisibility(View.VISIBLE);
        } else {
            feedContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Adds or removes the session bookmark, chosen by session.isBookmarked() at call time. Nothing
     * is sent offline or while a previous request is pending. The bookmarkInProgress flag is
     * cleared when the callback runs on an attached fragment. Realm and the icon and text change
     * only on success, so a failed request leaves both as they were.
     */
    public final void toggleBookmark(){
        if(hasInternet() && !bookmarkInProgress){
            bookmarkInProgress = true;

            Intent intent = new Intent();

            if(session.isBookmarked() ) {

                // The progress bar is shown before the request and hidden in its callback. The
                // cast requires the host to be SessionDetailsTabActivity.
                if(isAdded() && ((SessionDetailsTabActivity)getActivity()).getProgressBar() != null){
                    ((SessionDetailsTabActivity)getActivity()).getProgressBar().setVisibility(View.VISIBLE);
                }


                DeleteBookmark bookmarkRequest = new DeleteBookmark(getActivity(), ItemType.SESSION.value, session.getId());
                bookmarkRequest.setListener(new TaskCallback() {
                    @Override
                    public void TaskCallBack(boolean success) {

                        // The reply can arrive after the fragment is detached. The isAdded() check
                        // keeps the callback from reaching resources or the activity then.
                        if(isAdded()){
                            bookmarkInProgress = false;
                            if(((SessionDetailsTabActivity)SessionDetailsFragment.this.getActivity()).getProgressBar() != null){
                                ((SessionDetailsTabActivity)SessionDetailsFragment.this.getActivity()).getProgressBar().setVisibility(View.GONE);
                            }
                            if ( success ) {
                                BaseRealm realm = ( (BrilatecApplication)
                                        SessionDetailsFragment.this.getActivity().getApplicationContext() ).getRealm();
                                // The cached session is changed only between beginTransaction() and
                                // commitTransaction(), and only after the server confirms, so the local
                                // state never runs ahead of the server.
                                realm.beginTransaction();
                                session.setBookmarked(false);
                                realm.commitTransaction();

                                // These icon, color and text values match the not-bookmarked
                                // branch of bindSession, so both paths show the same state.
                                bookmarkIcon.setText(getResources().getString(R.string.ic_bookmark_add));
                                bookmarkIcon.setTextColor(getResources().getColor(R.color.gray));
                                bookmarkText.setTextColor(getResources().getColor(R.color.dark_gray));
                                bookmarkText.setText(getString(R.string.add_to_my_agenda));


                            }


                        }
                    }
                } );
                bookmarkRequest.sendDelete();
            } else {
                // Analytics for adding a bookmark are sent before the request, whatever its
                // outcome, and only when the progress bar exists. Any exception, including a
                // JSONException from put, is swallowed so that tracking never stops the bookmark
                // request below.
                if(isAdded() && ((SessionDetailsTabActivity)getActivity()).getProgressBar() != null){
                    try {
                        AnalyticsTracker analyticsTracker;
                        analyticsTracker = new AnalyticsTracker(getActivity());
                        JSONObject properties = new JSONObject();
                        properties.put("Event ID", eventId);
                        properties.put("Session ID", session.getId());
                        properties.put("Session Name", session.getName());
                        // Speaker count and names are added only when the speaker list is loaded
                        // and non-empty.
                        if(speakers != null && speakers.size() > 0){
                            properties.put("Number Of Speakers", speakers.size());
                            ArrayList<String> speakerNames = new ArrayList<>();
                            for(int i = 0; i < speakers.size(); i ++){
                                speakerNames.add(speakers.get(i).getName());
                            }
                            properties.put("Speaker Names", speakerNames);

                        }

                        properties.put("Location" , "Session Details");
                        analyticsTracker.track("Session Bookmark", properties);
                        // Two counters are incremented: one overall, and one keyed by event id,
                        // for example Session Bookmarks 42 for event 42.
                        analyticsTracker.incrementProperty("Session Bookmarks", 1.0);
                        analyticsTracker.incrementProperty("Session Bookmarks " + eventId, 1.0);
                    }catch(Exception e){
                    }
                }

                if(isAdded() && ((SessionDetailsTabActivity)getActivity()).getProgressBar() != null){
                    ((SessionDetailsTabActivity)getActivity()).getProgressBar().setVisibility(View.VISIBLE);
                }

                // BookmarkRequest takes an item type and an id; showSpeakers uses the same class
                // with the speaker profile type.
                BookmarkRequest bookmarkRequest
                        = new BookmarkRequest(getActivity(), ItemType.SESSION.value, session.getId());
                bookmarkRequest.setListener(new TaskCallback() {
                    @Override
                    public void TaskCallBack(boolean success) {

                        if(isAdded()){
                            bookmarkInProgress = false;
                            if(((SessionDetailsTabActivity)SessionDetailsFragment.this.getActivity()).getProgressBar() != null){
                                ((SessionDetailsTabActivity)SessionDetailsFragment.this.getActivity()).getProgressBar().setVisibility(View.GONE);
                            }
                            // Only a confirmed add sets the cached flag to true and switches to
                            // the highlighted icon and the added text.
                            if (success) {
                                BaseRealm realm = ((BrilatecApplication)
                                        SessionDetailsFragment.this.getActivity().getApplicationContext()).getRealm();
                                realm.beginTransaction();
                                session.setBookmarked(true);
                                realm.commitTransaction();

                                bookmarkIcon.setText(getResources().getString(R.string.ic_bookmark_success));
                                bookmarkIcon.setTextColor(getResources().getColor(R.color.brilatec_color));
                                bookmarkText.setText(getString(R.string.added_to_agenda));
                                bookmarkText.setTextColor(getResources().getColor(R.color.brilatec_color));

                            }

                        }
                    }
                });
                bookmarkRequest.sendBookmark();

            }

        }else {
            bookmarkInProgress = false;
        }
    }

    /**
     * Reloads speakers. The local copy is shown first, then a network sync replaces it. The cache
     * is read only while a connection is reported, and the sync runs only when hasInternet() is
     * true. The listener is attached before load() so the reply always reaches it. onChanged calls
     * this after a replayed speaker bookmark.
     */
    public final void loadSpeakers (){
        speakersSync = new SessionSpeakersSync(getActivity(), sessionId, eventId);

        if(NetworkUtils.isConnected(getActivity())){
            speakersSync.persist = true;
            speakers = speakersSync.loadLocalSpeakers();
            if(speakers != null && speakers.size() > 0){
                showSpeakers();
            }
        }

        speakersSync.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {

                if(isAdded() ){
                    if(success){

                        // speakersSync.speakers holds the network result; it replaces the cached
                        // list even when it is empty.
                        speakers = speakersSync.speakers;
                        if(speakers != null && speakers.size() > 0){
                            showSpeakers();
                        } else {
                            // An empty successful result hides both the speaker card and its
                            // label. A failed sync never reaches this branch, so cached speakers
                            // stay on screen.
                            speakerContainer.setVisibility(View.GONE);
                            speakerLabel.setVisibility(View.GONE);

                        }
                    }

                    // The progress bar is hidden whether or not the sync succeeded.
                    if(((SessionDetailsTabActivity)getActivity()).getProgressBar() != null){
                        ((SessionDetailsTabActivity)getActivity()).getProgressBar().setVisibility(View.GONE);
                    }

                    try{
                        // The Session View properties carry the event id, session id and name, and
                        // the speaker count and names when speakers are loaded. Exceptions are
                        // swallowed.
                        MixpanelAPI analyticsTracker; analyticsTracker =
                                MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
                        JSONObject properties = new JSONObject();
                        properties.put("Event ID", eventId);
                        properties.put("Session ID", session.getId());
                        properties.put("Session Name", session.getName());
                        if(speakers != null && speakers.size() > 0){
                            properties.put("Number Of Speakers", speakers.size());
                            ArrayList<String> speakerNames = new ArrayList<>();
                            for(int i = 0; i < speakers.size(); i ++){
                                speakerNames.add(speakers.get(i).getName());
                            }
                            properties.put("Speaker Names", speakerNames);

                        }
                        // The view event is sent only when the tracker's hasOptedOutTracking() check is false, and
                        // it is sent after each successful speaker load.
                        if (!analyticsTracker.hasOptedOutTracking()) {
                            analyticsTracker.track("Session View", properties);
                        }
                    }catch(Exception e){
                    }
                }


            }
        });

        if(hasInternet()){
            speakersSync.load();
        }
    }

    /**
     * Fetches posts and polls attached to this session, previews up to five of them, and makes the
     * feed card open the feed tab. onCreateView calls it when the feed feature is on, and it is
     * called again when the fragment becomes visible, after a post result and after a guest
     * replay. A failed fetch leaves the card as it was, and an empty result hides it.
     */
    public void loadFeed(){

        ArrayList<String> types = new ArrayList<>();
        types.add(PostTypeV2.POST.getValue());
        types.add(PostTypeV2.POLL.getValue());


        // The two empty strings are passed as they stand; the fetched list is read from the
        // fetcher's feedPosts field in the callback.
        final FeedPostsFetcher fetcher = new FeedPostsFetcher(getActivity(), PostableType.SESSION.getValue(), sessionId, types, "", "");
        fetcher.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                if(isAdded()  ){
                    if(success){
                        feedPosts = fetcher.feedPosts;
                        if(feedPosts != null && feedPosts.size() > 0){
                            showFeedPreview(feedPosts);
                            // Tapping the preview card switches the host to the feed tab with
                            // index 1.
                            feedContainer.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            ((SessionDetailsTabActivity)getActivity())
                                                    .selectTab(SessionDetailsTabActivity.feedTabTag, 1);

                                        }
                                    });
                        } else {

                            setFeedVisible(false);

                        }

                    }

                    if(isAdded() && ((SessionDetailsTabActivity)getActivity()).getProgressBar() != null){
                        ((SessionDetailsTabActivity)getActivity()).getProgressBar().setVisibility(View.GONE);
                    }

                }

            }
        });

        if(hasInternet()) {
            fetcher.fetchPosts();
        }

    }


    /**
     * True only once the current time is more than one hour past the session end. For an end at
     * 10:00 it is false at 10:45 and true at 11:01.
     */
    public boolean isSessionEnded() {
        return new Date().after(new Date(session.getEndDate().getTime()+TimeUnit.HOURS.toMillis(1)));


    }

    /**
     * Opens the post composer for this session with request code 1. position 0 and from_session
     * true are fixed extras. onActivityResult handles the reply.
     */
    public void openFeedActions() {



            Intent i = new Intent(getActivity(), FeedActionsActivity.class);
            i.putExtra(getString(R.string.event_id), eventId);
            i.putExtra(getString(R.string.const_session), sessionId);
            i.putExtra(getString(R.string.session_name), session.getName());
            i.putExtra("position", 0);
            i.putExtra("from_session", true);
            startActivityForResult(i, 1);

    }

    // setting all the views from session object
    public final void bindSession(){



        // Fills the session views from the session field, and can run more than once: from the
        // cache in onCreateView and again in onChanged. The Q&A window opens one hour before the
        // start. With a 9:00 start and an 11:00 end, the live preview shows from 8:00 until 12:00,
        // and after that past questions are loaded instead.
        Date currentDate = new Date();
        Date start = new Date(session.getStartDate().getTime()-TimeUnit.HOURS.toMillis(1));
        String startLabel = "start : " + start;
        // The live preview needs three things: the Q&A feature is enabled, the current time is
        // after the shifted start, and isSessionEnded() is false.
        if(currentDate.after(start)   && configuration.getFeatures().getEnabled().isQna() && !isSessionEnded()){
            showQuestions(R.id.questions_fragment_container_above_speakers, null);
        } else if(isSessionEnded() && configuration.getFeatures().getEnabled().isQna()){
            // After the session has ended, questions are fetched with a QuestionLoader and the
            // result goes to SessionQuestionsCallback, which receives this fragment and the
            // loader.
            QuestionLoader questionLoader = new QuestionLoader(getActivity(), sessionId, "");
            questionLoader.loadQuestions();
            questionLoader.setListener(new SessionQuestionsCallback(this, questionLoader));
        }

        // The map button is shown only for a non-empty tMap value, which openVenueMap passes to
        // the venue web view.
        if ( StringUtils.isNotEmpty(session.getTMap())){
            navigateButton.setVisibility(View.VISIBLE);
            navigateButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVenueMap(session.getTMap());
                }
            } );
        }


        // The icon and label reflect the cached bookmark flag; toggleBookmark later moves them in
        // step with the server.
        if(session.isBookmarked()){
            bookmarkIcon.setText(getResources().getString(R.string.ic_bookmark_success));
            bookmarkIcon.setTextColor(getResources().getColor(R.color.brilatec_color));
            bookmarkText.setTextColor(getResources().getColor(R.color.brilatec_color));
            bookmarkText.setText(getString(R.string.added_to_agenda));
        } else {
            bookmarkIcon.setText(getResources().getString(R.string.ic_bookmark_add));
            bookmarkIcon.setTextColor(getResources().getColor(R.color.gray));
            bookmarkText.setTextColor(getResources().getColor(R.color.dark_gray));
            bookmarkText.setText(getString(R.string.add_to_my_agenda));
        }

        titleView.setText(session.getName());
        // The description is rendered as HTML. If it lays out to more than four lines, the shadow
        // overlay is shown; otherwise the count is stored in descriptionLines. An empty
        // description hides both description layouts.
        if ( StringUtils.isNotEmpty(session.getDescription()) ) {
            StringUtils.setHtmlText(descriptionView, session.getDescription());

            if(descriptionView.getLineCount() > 4) {
                shadowView.setVisibility(View.VISIBLE);
            } else {
               descriptionLines = descriptionView.getLineCount();
            }
        } else {
            descriptionParent.setVisibility(View.GONE);
            descriptionContainer.setVisibility(View.GONE);
        }

        timeView.setText(session.getTimeFormatted());
        dateView.setText(session.getDateFormatted());

        // The location text and its icon are hidden together when there is no location.
        if ( !StringUtils.isEmpty(session.getLocation()) ) {
            locationView.setText(session.getLocation());
        } else {
            locationView.setVisibility(View.GONE);
            locationIconView.setVisibility(View.GONE);
        }

        // extraFields is a JSON string, and only a sponsor object is read, with text and logo
        // keys. optString yields an empty string for a missing key. The sponsor row is made
        // visible only after both values are set, so malformed JSON is logged and the row keeps
        // its current visibility.
        if ( StringUtils.isNotEmpty(session.getExtraFields()) ) {
            try {
                JSONObject extras = new JSONObject(session.getExtraFields());
                if ( extras.has("sponsor") ) {
                    JSONObject sponsorData = extras.getJSONObject("sponsor");
                    sponsorText.setText(sponsorData.optString("text"));
                    imageLoader.displayImage(sponsorData.optString("logo"), sponsorImage, logoImageOptions);
                    sponsorContainer.setVisibility(View.VISIBLE);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Guests skip the rating fetch entirely, so the bar keeps its layout default for them.
        if(!UserStatusManager.getInstance(getActivity()).isGuest()){
            // load rating

            final TextBodyLoader ratingLoader = new TextBodyLoader(getActivity(), RatableType.AGENDASESSION.getValue(), sessionId);
            ratingLoader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    if(isAdded()  ){
                        if(success){
                            // An empty body leaves the bar untouched. The body must be JSON with a
                            // numeric score field; if that field is missing, a JSONException is
                            // thrown and logged.
                            if(ratingLoader.bodyText != null && ratingLoader.bodyText.length() > 0){

                                try {
                                    JSONObject object = new JSONObject(ratingLoader.bodyText);
                                    // The server score is halved for the bar: 7 becomes 3.5 stars
                                    // and 10 becomes 5. A result of 0 is not applied.
                                    rating = BigDecimal.valueOf(object.getDouble("score") / 2).floatValue();

                                    if(ratingBar != null && rating > 0){
                                        ratingBar.setRating(rating);

                                    }




                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }


                    }

                }
            });

            if(hasInternet()) {
                // the rating request is built and queued directly on the API interface
                ratingLoader.apiName = ratingLoader.token + "/getsessionrating";
                ApiClient.createService(GetEventsInterface.class, ratingLoader.context, ratingLoader.loadEtag())
                        .getSessionRating(ratingLoader.endpoint, ratingLoader.token)
                        .enqueue(ratingLoader.bodyCallback);
            }
        }

    }
   /**
    * Rebuilds the speaker card from speakers. It runs several times (from the cache, from sync
    * results and in onResume), so removeAllViews first keeps rows from being duplicated. Every
    * caller here checks that speakers is non-null and non-empty before calling.
    */
   public  void showSpeakers(){
       speakersLayout.removeAllViews();

       String label = ((SessionDetailsTabActivity)getActivity()).getTitleText();

       // A non-empty title from the host activity becomes the label. Otherwise the label is
       // singular for exactly one speaker and plural for any other count.
       if(label.equalsIgnoreCase("")){
           if(speakers.size() == 1){
               speakerLabel.setText(getString(R.string.speaker));

           } else {
               speakerLabel.setText(getString(R.string.speakers));

           }
       } else {
           speakerLabel.setText(label);
       }


       speakerContainer.setVisibility(View.VISIBLE);
       int n = speakers.size();
       for ( int i = 0; i < n; i++) {
           boolean b[] = {false};
           final SpeakerV2 speaker = speakers.get(i);
           // Each row is inflated without a parent and added to speakersLayout at the end of the
           // loop iteration.
           View speakerView = inflater.inflate(R.layout.speakers_viewflow_layout, null);
           ImageView imageView =  ((ImageView) speakerView.findViewById(R.id.user_image));
           imageLoader.displayImage(speaker.getLogoUrl(), imageView, speakerImageOptions);
           TextView name = (TextView) speakerView.findViewById(R.id.user_name);
           name.setText(speaker.getName());
           TextView company = (TextView) speakerView.findViewById(R.id.company);
           TextView title = (TextView) speakerView.findViewById(com.brilatec.android.elaraby.R.id.title);

           final TextView bookmark = (TextView) speakerView.findViewById(R.id.speaker_bookmark_iv);
           bookmark.setTypeface(iconTypeface);
           // The star starts from the speaker object's bookmarked flag: filled in the favorite
           // color when set, outlined in dark gray otherwise.
           if(speaker.isBookmarked()){
               bookmark.setTextColor(getActivity().getResources().getColor(R.color.favorite));
               bookmark.setText(getString(R.string.ic_full_star));

           } else {
               bookmark.setTextColor(getActivity().getResources().getColor(R.color.dark_gray));
               bookmark.setText(getString(R.string.ic_stroke_star));
           }

           company.setText(speaker.getCompany());
           title.setText(speaker.getTitle());
           // Tapping the row opens the speaker screen with the event id and the speaker id.
           speakerView.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {
                   Intent i = new Intent(getActivity(), SpeakerDetailsActivity.class);

                   i.putExtra(getString(R.string.event_id), eventId);
                   i.putExtra("speaker", speaker.getId());
                   startActivity(i);
               }
           });

           bookmark.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {


                   // guests are asked to log in first; the bookmark is replayed afterwards
                   if (UserStatusManager.getInstance(getActivity()).isGuest()) {


                       // The queued value is a JSON object whose id is this session id and whose
                       // value is the speaker id. onChanged checks the id against this session and
                       // finds the speaker by value.
                       JSONObject actionData = new JSONObject();
                       try {
                           actionData.put("id", sessionId);
                           actionData.put("value", speaker.getId() );
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                       queueGuestAction(ActionType.BOOK_MARK_SPEAKER.value, actionData.toString(), getString(R.string.bookmark_speaker));

                   } else if (!speaker.isBookmarked() ) {
                       // For logged-in users, the speaker object's flag at tap time decides
                       // between adding and removing the bookmark. The star and the Realm copy
                       // change only on success. Offline, the no-internet message is shown and
                       // nothing is sent.
                       BookmarkRequest bookmarkRequest = new BookmarkRequest(getActivity(), ItemType.SPEAKERPROFILE.value, speaker.getId());
                       bookmarkRequest.setListener(new TaskCallback() {
                           @Override
                           public void TaskCallBack(boolean success) {
                               if(isAdded() ){
                                   if (success) {
                                       bookmark.setTextColor(
                                               getActivity().getResources().getColor(R.color.favorite));
                                       bookmark.setText(getString(R.string.ic_full_star));

                                       // saveSpeakerBookmark updates the cached speaker that
                                       // matches this speaker's id and this fragment's event id.
                                       saveSpeakerBookmark(SessionDetailsFragment.this, speaker, true);
                                   }
                               }
                           }
                       });
                       if (hasInternet()) {
                           bookmarkRequest.sendBookmark();
                       } else {
                           showNoInternet();
                       }
                   } else{
                       DeleteBookmark deleteBookmark = new DeleteBookmark(getActivity(), ItemType.SPEAKERPROFILE.value, speaker.getId());
                       deleteBookmark.setListener(new TaskCallback() {
                           @Override
                           public void TaskCallBack(boolean success) {
                               if(isAdded() ){
                                   if (success) {
                                       bookmark.setTextColor(
                                               getActivity().getResources().getColor(R.color.dark_gray));
                                       bookmark.setText(getString(R.string.ic_stroke_star));

                                       saveSpeakerBookmark(SessionDetailsFragment.this, speaker, false);
                                   }
                               }
                           }
                       });
                       if (hasInternet()) {
                           deleteBookmark.sendDelete();
                       } else {
                           showNoInternet();
                       }
                   }
               }
           });


           speakersLayout.addView(speakerView);
       }



    }
    /**
     * Only an already cached speaker matching both id and event id is updated. If none exists,
     * nothing is written, though the beginTransaction()/commitTransaction() pair still runs.
     */
    public static void saveSpeakerBookmark(SessionDetailsFragment fragment, SpeakerV2 speaker, boolean bookmark){

        // The fragment must be attached, since the Realm instance is taken from its activity's
        // application.
        Realm realm = ( (BrilatecApplication)
                fragment.getActivity().getApplicationContext() ).getRealm();
        // The lookup runs before the transaction opens; only the update runs inside it.
        RealmQuery q = realm.where(SpeakerV2.class);
        q.equalTo("id", speaker.getId());
        q.equalTo("eventId", fragment.eventId);
        SpeakerV2 existing = (SpeakerV2) q.findFirst();
        realm.beginTransaction();
        if(existing != null){
            existing.setBookmarked(bookmark);
            existing.setEventId(fragment.eventId);
            realm.copyToRealmOrUpdate(existing);

        }

        realm.commitTransaction();
    }

    /**
     * Request code 1 comes from openFeedActions. Any message the composer returns is shown in a
     * snackbar. A returned post id triggers loadFeed so the preview includes the new post. The
     * other request code is forwarded to questionsFragment, which showQuestions sets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1){
            if(data != null &&  data.getStringExtra(getString(R.string.snackbarmessage)) != null){
                // The duration argument 0 is Snackbar.LENGTH_LONG.
                final Snackbar snack = Snackbar.make(coordinatorLayout,
                        data.getStringExtra(getString(R.string.snackbarmessage)), 0);
                snack.show();
            }

            if(data != null ){
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey(getString(R.string.post_id))) {
                    loadFeed();
                }
            }
        } else  if(requestCode == 0x1234){
            // results for the questions screen are handled by its fragment
            questionsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the event, session and track ids, the event name and the image from the host
     * activity's intent, and builds the shared image options. It runs before onCreateView, which
     * uses these ids for every task it starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Typeface iconsfont = Typeface.createFromAsset(getActivity().getAssets() , "fontawesome-webfont.ttf");
        // iconTypeface is the icon font set on the icon TextViews here; icons are drawn as text
        // glyphs taken from string resources.
        iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Brilatec-Icons.ttf");
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder speakerOptionsBuilder = new DisplayImageOptions.Builder();

        // Speaker and user pictures get a corner radius of half the listing image size, which
        // makes an image of that size a circle; a 48px size gives a 24px radius.
        speakerOptionsBuilder.displayer(new RoundedBitmapDisplayer(
                getResources().getDimensionPixelSize(R.dimen.attendees_listing_image_size) / 2
        ));
        speakerOptionsBuilder.cacheInMemory(true);
        speakerOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        speakerOptionsBuilder.cacheOnDisk(true);
        speakerOptionsBuilder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
        // alpha.
        speakerOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        speakerImageOptions = speakerOptionsBuilder.build();


        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();

        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        // Logo images show the rounded background drawable while they load and, unlike speaker
        // images, are not drawn rounded.
        options.showImageOnLoading(R.drawable.rounded_background);
        options.considerExifParams(true);
        options.bitmapConfig(Bitmap.Config.RGB_565);
        logoImageOptions = options.build();

        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        eventName = getActivity().getIntent().getStringExtra(getString(R.string.event_name));
        eventImage = getActivity().getIntent().getStringExtra("image");
        sessionId = getActivity().getIntent().getStringExtra(getString(R.string.const_session));
        trackId = getActivity().getIntent().getStringExtra(("trackid"));
        // The active configuration's feature flags later decide whether Q&A and the feed are
        // shown.
        configuration = AppConfiguration.getInstance().getActiveConfiguration();

    }

    /**
     * Inflates the layout, finds the views and wires their listeners, then starts the loads. The
     * session, track and speakers each follow the same pattern: bind any cached copy while a
     * connection is reported, then request fresh data when hasInternet() is true. Guests are
     * registered for login callbacks at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.session_details_activity, container, false);
        // The cached event is read into eventApi only while a connection is reported.
        EventDetailsTask eventDetailsTask = new EventDetailsTask(getActivity(), eventId);
        if(NetworkUtils.isConnected(getActivity())){
            eventDetailsTask.persist = true;
            this.eventApi = eventDetailsTask.loadCachedEvent();
        }

        if(getActivity() != null) {
            navigateButton = (Button) rootView.findViewById(R.id.navigate_btn);
            final NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollview);
            coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.sessioncontainer);
            View headerView = rootView.findViewById(R.id.timeline_write_post_header);
            // Listener classes such as SessionPostClickListener receive this fragment and work
            // through its public fields and methods.
            headerView.setOnClickListener( new SessionPostClickListener(this) );
            TextView attachImage = (TextView) rootView.findViewById(R.id.timeline_write_attach_image);
            TextView attachCamera = (TextView) rootView.findViewById(R.id.timeline_write_attach_camera);
            TextView sendIcon = (TextView) rootView.findViewById(R.id.user_send_iv);

            sendIcon.setTypeface(iconTypeface);
            attachCamera.setTypeface(iconTypeface);
            attachImage.setTypeface(iconTypeface);
            bookmarkText = (TextView) rootView.findViewById(R.id.bookmark_txt);

            bookmarkIcon = (TextView) rootView.findViewById(R.id.bookmark_icon_iv);

            bookmarkIcon.setTypeface(iconTypeface);
            bookmarkIcon.setOnClickListener(new SessionBookmarkToggleListener(this));
            timelineList = (LinearListView) rootView.findViewById(R.id.session_timeline_layout);
            timelineList.setLinearListViewListener(new TimelineItemClickListener(this));
            trackNameView = (TextView) rootView.findViewById(R.id.track_name);
            speakerContainer = (CardView) rootView.findViewById(R.id.session_speaker_container);
            speakersLayout = (LinearLayout) rootView.findViewById(R.id.speakers_layout);
            feedContainer = (CardView) rootView.findViewById(R.id.session_timeline_layout_container);
            writeContainer = (CardView) rootView.findViewById(R.id.timeline_write_container);
            viewAllComments = (TextView) rootView.findViewById(R.id.view_all_comments);
            speakerLabel = (TextView) rootView.findViewById(R.id.speaker_label);

            titleView = (TextView) rootView.findViewById(R.id.name);

            descriptionParent = (RelativeLayout)
                    rootView.findViewById(R.id.session_description_parent);
            descriptionContainer = (RelativeLayout)
                    rootView.findViewById(R.id.session_description_container);

            sponsorContainer = (LinearLayout)
                    rootView.findViewById(R.id.sponsor_by_container);

            shadowView = (TextView) rootView.findViewById(R.id.shadow);
            descriptionView = (TextView) rootView.findViewById(R.id.session_description);
            timeView = (TextView) rootView.findViewById(R.id.session_time);
            dateView = (TextView) rootView.findViewById(R.id.session_date);
            locationView = (TextView) rootView.findViewById(R.id.session_location);
            dateIconView = (TextView) rootView.findViewById(R.id.icon_date);
            locationIconView = (TextView) rootView.findViewById(R.id.icon_loc);
            timeIconView = (TextView) rootView.findViewById(R.id.icon_time);
            sponsorText = (TextView) rootView.findViewById(R.id.sponsor_by_text_view);

            ratingBar = (RatingBar) rootView.findViewById(R.id.session_rating_bar);
            userImage = (ImageView) rootView.findViewById(R.id.user_image);
            sponsorImage = (ImageView) rootView.findViewById(R.id.sponsor_by_image_view);

            timeIconView.setTypeface(iconTypeface);
            locationIconView.setTypeface(iconTypeface);
            dateIconView.setTypeface(iconTypeface);


            // The logged-in user's picture is shown beside the write-post box with the round
            // speaker image options.
            User user = ((BrilatecApplication) getActivity().getApplication()).getLoggedInUser();
            imageLoader.displayImage(user.getImageUrl(), userImage, speakerImageOptions);


            descriptionContainer.setOnClickListener(new ExpandTextClickListener(this));
            trackNameView.setOnClickListener(new AgendaClickListener(this));
            viewAllComments.setOnClickListener(new SessionTabClickListener(this) );

            // The progress bar is shown here and hidden by the callbacks of the loads that follow.
            if (isAdded() && ((SessionDetailsTabActivity) getActivity()).getProgressBar() != null) {
                ((SessionDetailsTabActivity) getActivity()).getProgressBar().setVisibility(View.VISIBLE);

            }


            // A cached session is bound right away; fetchSession then refreshes it, and
            // SessionLoadTaskCallback handles the reply.
            sessionTask = new AgendaSessionTask(getActivity(), sessionId, eventId);

            if(NetworkUtils.isConnected(getActivity())){
                sessionTask.persist = true;
                session = sessionTask.getCachedSession();
                if(session != null){

                    // The session's first track id replaces the one from the intent. This must run
                    // before the track block below, which reads trackId.
                    if(session.getTrackIds() != null &&session.getTrackIds().size() > 0){
                        trackId = session.getTrackIds().get(0).getValue();
                    }
                    bindSession();
                }
            }
            sessionTask.setListener(new SessionLoadTaskCallback(this));
            if(hasInternet()) {
                sessionTask.fetchSession();
            } else {
                showNoInternet();
            }
            if (StringUtils.isNotEmpty(trackId)) {
                final AgendaTrackTask trackTask =
                        new AgendaTrackTask(getActivity(), eventId, trackId);
                // The cached track fills the badge: a rounded rectangle in the track's color with
                // the track name. The color code must be in a form Color.parseColor accepts, such
                // as #RRGGBB; otherwise parseColor throws IllegalArgumentException.
                if (NetworkUtils.isConnected(getActivity())) {
                    trackTask.persist = true;
                    if (trackTask.loadCachedTrack() != null) {
                        track = trackTask.loadCachedTrack();
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor(track.getColorCode()));
                        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.padding_2));
                        trackNameView.setBackgroundDrawable(drawable);
                        trackNameView.setText(track.getName());
                        trackNameView.setVisibility(View.VISIBLE);
                    }
                }
                trackTask.setListener(new AgendaTrackLoadCallback(this, trackTask));
                if (hasInternet()) {
                    // The track request is created directly on the API interface with the task's
                    // ETag and queued to the task's responseCallback. AgendaTrackLoadCallback
                    // receives the result.
                    trackTask.apiName = trackTask.trackId + "/track";
                    ApiClient.createService(GetEventsInterface.class, trackTask.context, trackTask.loadEtag())
                            .getAgendaTrack(trackTask.trackId)
                            .enqueue(trackTask.responseCallback);
                }
            }

            // With the feed feature off, both feed cards are hidden and no posts are fetched. With
            // it on, the write card shows, and the preview card appears only when loadFeed finds
            // posts.
            if(!configuration.getFeatures().getEnabled().isFeed()){
                setFeedVisible(false);
                setWriteVisible(false);
            } else {
                setWriteVisible(true);
                loadFeed();
            }


            // Speakers follow the same cache-then-network pattern as loadSpeakers, but their sync
            // result goes to SessionViewCallback.
            speakersSync = new SessionSpeakersSync(getActivity(), sessionId, eventId);

            if(NetworkUtils.isConnected(getActivity())){
                speakersSync.persist = true;
                speakers = speakersSync.loadLocalSpeakers();
                if(speakers != null && speakers.size() > 0){
                    showSpeakers();
                }
            }

            speakersSync.setListener(new SessionViewCallback(this));

            if(hasInternet()) {
                speakersSync.load();
            }
            // Changes on the rating bar are handled by SessionRatingListener, which receives this
            // fragment.
            ratingBar.setOnRatingBarChangeListener(new SessionRatingListener(this));


        }

        // Only guests are registered, so only they receive onChanged.
        if ( UserStatusManager.getInstance(getActivity()).isGuest() ) {
            ListenerRegistry.getInstance().listeners.add(SessionDetailsFragment.this);
        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removing the fragment here stops the registry from calling onChanged on a fragment whose
        // views are gone.
        ListenerRegistry.getInstance().listeners.remove(SessionDetailsFragment.this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws speakers from the local cache on every resume, so the rows show whatever the
        // cache holds after returning from another screen.
        speakers = speakersSync.loadLocalSpeakers();
        if(speakers != null && speakers.size() > 0){
            showSpeakers();
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Each time the fragment becomes the visible menu owner, the feed preview is refetched,
        // but only while it is attached.
        if (visible && isAdded()) {
           loadFeed();
        }
    }

    /**
     * tmap is passed to the venue web view as the id extra.
     */
    public final void openVenueMap(String tmap){
        Intent intent = new Intent(getActivity(), VenueWebViewActivity.class);
        intent.putExtra("id", tmap);


        startActivity(intent);
    }

    /**
     * Shows at most the first five posts. With 8 posts, n becomes 5 and subList(0, 5) is copied
     * into a new list for the adapter; with 3 posts all three show. An empty list changes nothing.
     */
    public final void showFeedPreview(ArrayList<FeedPost> timeLinePost){

        int n = timeLinePost.size();
        if(n > 5){
            n = 5;
        }
        if(n > 0){
            setFeedVisible(true);

            FeedPostAdapter adapter = new FeedPostAdapter(getActivity(),
                    new ArrayList(timeLinePost.subList(0, n)), eventId, eventName, eventImage);
            timelineList.setAdapter(adapter);
        }


    }

    /**
     * Sends the given rating for this session and records a Session Rate analytics event.
     * onChanged passes the bar value doubled and rounded, so 3.5 stars is sent as 7, matching the
     * halving done in bindSession. The progress bar is hidden when the request completes, whether
     * or not it succeeded.
     */
    public final void rateSession(int rate){
        if(((SessionDetailsTabActivity)getActivity()).getProgressBar() != null){
            ((SessionDetailsTabActivity)getActivity()).getProgressBar().setVisibility(View.VISIBLE);
        }

        TextLoader ratingRequest = new TextLoader(getActivity(), RatableType.AGENDASESSION.getValue(), sessionId, rate);
        ratingRequest.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                if(isAdded()  && ((SessionDetailsTabActivity)getActivity()).getProgressBar() != null){
                    ((SessionDetailsTabActivity)getActivity()).getProgressBar().setVisibility(View.GONE);
                }
            }
        });
        if(hasInternet()) {
            // The request is created directly on the API interface from the loader's endpoint,
            // token and extra fields and its stored ETag, and its reply is queued to the loader's
            // bodyCallback.
            ratingRequest.apiName = ratingRequest.token + "/editsessionrating";
            ApiClient.createService(GetEventsInterface.class, ratingRequest.context, ratingRequest.loadEtag())
                    .editSessionRating(ratingRequest.endpoint, ratingRequest.token, ratingRequest.extra)
                    .enqueue(ratingRequest.bodyCallback);
        } else {
            showNoInternet();
        }

        // Tracking runs whether or not the request was sent. It is skipped when the user has opted
        // out, and exceptions are swallowed.
        try{
            MixpanelAPI analyticsTracker;
            analyticsTracker = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);

            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            properties.put("Session ID", session.getId());
            properties.put("Session Name", session.getName());
            properties.put("Rating Value", rate);
            if (!analyticsTracker.hasOptedOutTracking()) {
                analyticsTracker.track("Session Rate", properties);
            }
        }catch(Exception e){
        }
    }

    /**
     * Adds or refreshes the Q&A preview child in the container resId. The child is found by its
     * simple class name used as the tag, so repeated calls reuse one instance. A new child gets
     * the event id, session id and session name as arguments, plus questions when they are not
     * null. An existing child gets those fields set directly, then shows its list if it already
     * holds questions or loads them otherwise.
     */
    public void showQuestions(int resId, ArrayList<Question> questions) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if ( getChildFragmentManager().findFragmentByTag(QuestionsPreviewFragment.class.getSimpleName() ) == null ) {

            if ( rootView != null && rootView.findViewById(resId) != null )
                rootView.findViewById(resId).setVisibility(View.VISIBLE);

            Bundle questionsBundle = new Bundle();
            questionsBundle.putString(getString(R.string.event_id), eventId);
            questionsBundle.putString(getString(R.string.const_session), sessionId);
            questionsBundle.putString(getString(R.string.const_session_name), session.getName());
            if (questions != null)
                questionsBundle.putSerializable(getString(R.string.const_session_questions), questions);
            questionsFragment = new QuestionsPreviewFragment();
            questionsFragment.setArguments(questionsBundle);
            transaction.add(resId, questionsFragment, QuestionsPreviewFragment.class.getSimpleName());
            // commit() throws IllegalStateException if the host has already saved its state; the
            // catch logs it instead of crashing.
            try {
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            questionsFragment = (QuestionsPreviewFragment) getChildFragmentManager().findFragmentByTag(QuestionsPreviewFragment.class.getSimpleName());
            questionsFragment.eventId = eventId;
            questionsFragment.sessionId = sessionId;
            questionsFragment.sessionName = session.getName();

            if (questionsFragment.questions != null && questionsFragment.questions.size() > 0) {
                questionsFragment.updateListVisibility();
            }else {
                questionsFragment.loadQuestions();
            }
            if ( rootView != null && rootView.findViewById(resId) != null )
                rootView.findViewById(resId).setVisibility(View.VISIBLE);
        }
    }

    /* -------------------------------- Guest Actions  -------------------------------*/

    public final void queueGuestAction(String action, String value, String snackBarText) {
        // The login screen is started with the snackbar text, and the action is stored as text so
        // that onChanged can replay it after login.
        GuestLoginLauncher.getInstance().startLogin(getActivity(), snackBarText, true);
        GuestUser.addTextAction(action, value);
    }

    @Override
    public void onChanged(boolean success) {
           // Only the first stored action is examined. It is replayed, and the list cleared, only
           // when its id matches this session, so an action for another session stays queued. A
           // JSON error is logged and leaves the action in place. The session reload and feed
           // fetch below run whatever the action was.
           List<UserAction> actions = GuestUser.getActions();
           if ( !actions.isEmpty() ) {

               // A session bookmark action stores the session id directly as its value, not as
               // JSON.
               if ( actions.get(0).realmGet$type().equals(ActionType.BOOK_MARK_SESSION.value) ) {
                   if ( actions.get(0).getStringValue().equals(sessionId) ){
                       toggleBookmark();
                       GuestUser.clearActions();
                   }
               } else if ( actions.get(0).realmGet$type().equals(ActionType.RATE_SESSION.value) ) {
                   // Rating actions hold a JSON object whose id is the session id and whose value
                   // is the star value as a string. For 3.5, rateSession receives Math.round(3.5 *
                   // 2) = 7 and the bar shows 3.5.
                   String ratingValue = actions.get(0).getStringValue();
                   try {
                       JSONObject ratingValueObject = new JSONObject(ratingValue);
                       String ratingSessionId =  ratingValueObject.getString("id");
                       String ratingSessionValue =  ratingValueObject.getString("value");
                       float rating = Float.parseFloat(ratingSessionValue);
                       if ( ratingSessionId.equals(sessionId) ){

                           rateSession( Math.round( rating * 2 ));
                           if(ratingBar != null){
                               ratingBar.setRating(rating);
                           }
                           GuestUser.clearActions();
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               } else if ( actions.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value) ) {
                   // Only an open-screen action whose value is post opens the composer.
                   String feedScreenAction = actions.get(0).getStringValue();
                   try {
                       JSONObject feedScreenObject = new JSONObject(feedScreenAction);
                       String actionId = feedScreenObject.getString("id");
                       String screen =  feedScreenObject.getString("value");
                       if ( actionId.equals(sessionId) && screen.equals("post") ){
                           openFeedActions();
                           GuestUser.clearActions();
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               } else if ( actions.get(0).realmGet$type().equals(ActionType.BOOK_MARK_SPEAKER.value) ) {
                   // The speaker is looked up by id in the current speakers list. When it is
                   // found, a bookmark request is sent, and on success the cache is updated and
                   // speakers are reloaded. loadSpeakers and clearActions also run right away,
                   // whether or not a speaker matched.
                   String speakerBookmarkAction = actions.get(0).getStringValue();
                   try {
                       JSONObject speakerObject = new JSONObject(speakerBookmarkAction);
                       String actionSessionId = speakerObject.getString("id");
                       String actionSpeakerId = speakerObject.getString("value");
                       if ( actionSessionId.equals(sessionId) ){
                           SpeakerV2 selectedSpeaker = null;
                           for (SpeakerV2 speaker : speakers) {
                               if ( speaker.getId().equals(actionSpeakerId) ) {
                                   selectedSpeaker = speaker;
                                   break;
                               }
                           }
                           if ( selectedSpeaker != null ) {
                               final SpeakerV2 finalSelectedSpeaker = selectedSpeaker;
                               BookmarkRequest bookmarkRequest = new BookmarkRequest(getActivity(), ItemType.SPEAKERPROFILE.value, selectedSpeaker.getId());
                               bookmarkRequest.setListener(new TaskCallback() {
                                   @Override
                                   public void TaskCallBack(boolean success) {
                                       if (success) {
                                           saveSpeakerBookmark(SessionDetailsFragment.this, finalSelectedSpeaker, true);
                                           loadSpeakers();
                                       }

                                   }
                               });
                               if (hasInternet()) {
                                   bookmarkRequest.sendBookmark();
                               } else {
                                   showNoInternet();
                               }
                           }
                           loadSpeakers();
                           GuestUser.clearActions();
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
           }
           // After the replay, the session is read from the cache again and refreshed from the
           // network, this time with SessionTrackCallback handling the reply.
           if(isAdded()) {
               sessionTask = new AgendaSessionTask(getActivity(), sessionId, eventId);

               if (NetworkUtils.isConnected(getActivity())) {
                   sessionTask.persist = true;
                   session = sessionTask.getCachedSession();
                   if (session != null) {

                       if (session.getTrackIds() != null && session.getTrackIds().size() > 0) {
                           trackId = session.getTrackIds().get(0).getValue();
                       }
                       bindSession();
                   }
               }
               sessionTask.setListener(new SessionTrackCallback(this));
               if (hasInternet()) {
                   sessionTask.fetchSession();
               } else {
                   showNoInternet();
               }
           }
           // The feed preview is refetched after each call.
           loadFeed();
    }
}

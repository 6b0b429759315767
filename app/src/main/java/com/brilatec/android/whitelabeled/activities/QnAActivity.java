/*
 * Shows one session's question-and-answer screen: a question editor with a send button, a row of
 * speaker avatars, and a pager with two QuestionsFragment tabs, one for all questions and one for
 * the user's own. onCreate reads the event id, session id and two flags from the intent. It hands
 * the editor and send button to helper listeners that receive this activity. Only when the device
 * is online does it fill the speaker row and the session from local caches, and then it builds the
 * tabs. The sort popup and postQuestion both reach the two live tab fragments through pagerAdapter
 * and ask them to reload by sortField. Mixpanel events are sent for the list view and, through
 * trackAddQuestion, for added questions.
 */
package com.brilatec.android.whitelabeled.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.ui.actions.QnAAppBarListener;
import app.ui.actions.QnATextWatcher;
import app.ui.actions.QnaPostClickListener;
import app.ui.actions.TranslucentActivity;
import g.a.a.a.callback.TaskCallback;
import app.ui.fragments.FragmentTabAdapter;
import app.ui.fragments.QuestionsFragment;
import app.network.ApiClient;
import app.network.tasks.AgendaSessionTask;
import app.network.tasks.SessionSpeakersSync;
import app.network.tasks.StringBodyLoader;
import app.model.ItemType;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentManager;

import org.json.JSONObject;
import android.support.v4.app.Fragment;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class QnAActivity extends TranslucentActivity {

    public Typeface iconTypeface;

    /**
     * sortField stays null until a choice is made in the sort menu; it is the key both tabs reload
     * by, either "votes_count" or "created_at".
     */
    public String sessionId, eventId, allTitle, meTitle, sortField;
    public AgendaSession session;
    public EditText questionEditText;
    public TextView sendQuestion, countChars, speakerCountPlus;
    public ProgressBar progressBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AppBarLayout appBarLayout;
    public View separator;
    public LinearLayout actionsLayout, speakerContainer;
    public FrameLayout lastItemContainer;
    public ImageView speakerImage1, speakerImage2, speakerImage3, speakerImage4, speakerImage5;
    public ArrayList<ImageView> speakerImages = new ArrayList<ImageView>();
    public DisplayImageOptions imageOptions;
    public ImageLoader imageLoader;
    public ArrayList<SpeakerV2> speakers;
    /**
     * 1 means popular (votes_count) and 0 means recent (created_at); it starts at 1 so the popular
     * check mark shows first, and it only decides which check mark the sort menu shows.
     */
    public int sortMode = 1;
    public Toolbar toolbar;
    /**
     * Both come from the intent and default to false: an ended session hides the question actions
     * and the speaker row, and focusQuestion opens the keyboard on the editor.
     */
    public boolean sessionEnded = false, focusQuestion = false;
    public SessionSpeakersSync speakersSync;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_n_a);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The intent keys are string resources, so the caller must put the extras under the same
        // resource strings for them to be found.
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        sessionId = getIntent().getStringExtra(getString(R.string.const_session));
        sessionEnded = getIntent().getBooleanExtra(getString(R.string.session_ended), false);
        focusQuestion = getIntent().getBooleanExtra(getString(R.string.question_request_focus), false);

        iconTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");
        Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The corner radius is half of attendees_listing_image_size, so an avatar shown at that
        // size comes out as a circle.
        builder.displayer(new RoundedBitmapDisplayer(getResources().getDimensionPixelSize(R.dimen.attendees_listing_image_size) / 2));
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel and no alpha, half the bitmap memory of ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();

        getResources().getColor(R.color.tab_inactive);
        getResources().getColor(R.color.white);

        allTitle = getString(R.string.all_Qs);
        meTitle = getString(R.string.me_Qs);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        separator = findViewById(R.id.sepView);

        // QnAAppBarListener is given the whole activity and is called on each vertical offset
        // change as the app bar collapses or expands.
        appBarLayout.addOnOffsetChangedListener(new QnAAppBarListener(this));
        actionsLayout = (LinearLayout) findViewById(R.id.actions);
        speakerContainer = (LinearLayout) findViewById(R.id.speaker_container);
        questionEditText = (EditText) findViewById(R.id.question_edittext);
        sendQuestion = (TextView) findViewById(R.id.send_question);
        countChars = (TextView) findViewById(R.id.count_chars);
        progressBar = (ProgressBar) findViewById(R.id.comment_progressBar);
        speakerCountPlus = (TextView) findViewById(R.id.speaker_count_plus);
        speakerImage1 = (ImageView) findViewById(R.id.speaker_image_1);
        speakerImage2 = (ImageView) findViewById(R.id.speaker_image_2);
        speakerImage3 = (ImageView) findViewById(R.id.speaker_image_3);
        speakerImage4 = (ImageView) findViewById(R.id.speaker_image_4);
        speakerImage5 = (ImageView) findViewById(R.id.speaker_image_5);
        lastItemContainer = (FrameLayout) findViewById(R.id.lastItemContainer);

        // Slot order matters: the loop below shows speaker i in speakerImages.get(i), so the fifth
        // entry is the last slot.
        speakerImages.add(speakerImage1);
        speakerImages.add(speakerImage2);
        speakerImages.add(speakerImage3);
        speakerImages.add(speakerImage4);
        speakerImages.add(speakerImage5);


        sendQuestion.setTypeface(iconTypeface);

        questionEditText.addTextChangedListener(new QnATextWatcher(this));

        sendQuestion.setOnClickListener(new QnaPostClickListener(this));

        ((TextView) findViewById(R.id.toolbar_collapsed_title)).setText(
                getResources().getString(R.string.ask)
        );

        // For an ended session the question actions and the speaker row are hidden; the tabs are
        // still built and loaded below.
        if (sessionEnded) {
            actionsLayout.setVisibility(View.GONE);
            speakerContainer.setVisibility(View.GONE);
        }

        // Focus goes either to the editor with the keyboard shown, or to the speaker row with the
        // keyboard hidden, so the editor is not focused on entry unless the caller asked for it.
        if (focusQuestion) {
            questionEditText.requestFocus();
            StringUtils.INSTANCE.showKeyboard(this);
        } else {
            findViewById(R.id.speaker_container).requestFocus();
            StringUtils.INSTANCE.hideKeyboard(this);
        }

        // persist is set before the cached speakers are read; offline, nothing is read, speakers
        // stays null and the speaker views keep their layout state.
        speakersSync = new SessionSpeakersSync(this, sessionId, eventId);
        if (NetworkUtils.isConnected(this)) {
            speakersSync.persist = true;
            speakers = speakersSync.loadLocalSpeakers();
            // A null or empty list hides the whole speaker row through the outer else below.
            if (speakers != null && speakers.size() > 0)
                if (speakers.isEmpty()) {
                    speakerContainer.setVisibility(View.GONE);
                } else {
                    // the fifth slot shows either the fifth speaker or a "+N" counter
                    for (int i = 0; i < speakers.size(); i++) {
                        // Slots 0 to 3 always show speakers 0 to 3. With exactly five speakers the
                        // fifth slot shows speaker 4's image; with more, it shows a count of the
                        // rest instead, so seven speakers give "+3" (7 - 4), standing for speakers
                        // 4 to 6. Each pass from i = 4 on sets that same text again.
                        if (i >= 4) {
                            if (speakers.size() > 5) {
                                lastItemContainer.setVisibility(View.VISIBLE);
                                speakerCountPlus.setVisibility(View.VISIBLE);
                                speakerCountPlus.setText("+" + (speakers.size() - 4));
                                speakerCountPlus.setTextColor(getResources().getColor(R.color.theme1));
                            } else {
                                lastItemContainer.setVisibility(View.VISIBLE);
                                speakerImages.get(i).setVisibility(View.VISIBLE);
                                imageLoader.displayImage(speakers.get(i).getLogoUrl(), speakerImages.get(i), imageOptions);
                            }
                        } else {
                            speakerImages.get(i).setVisibility(View.VISIBLE);
                            imageLoader.displayImage(speakers.get(i).getLogoUrl(), speakerImages.get(i), imageOptions);
                        }
                    }
                }
            else {
                speakerContainer.setVisibility(View.GONE);
            }
        }


        // The session is also read from cache only when online; offline it stays null, so both
        // tabs get a null session name and the tracking event leaves out Session Name.
        final AgendaSessionTask agendaSessionTask = new AgendaSessionTask(this, sessionId, eventId);
        if (NetworkUtils.isConnected(this)) {
            agendaSessionTask.persist = true;
            session = agendaSessionTask.getCachedSession();
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        String sessionName = session != null ? session.getName() : null;
        // The two argument bundles differ only in is_yours_questions: false for the all-questions
        // tab, true for the user's own.
        Bundle bundleAll = new Bundle();
        bundleAll.putString(getString(R.string.event_id), eventId);
        bundleAll.putString(getString(R.string.const_session), sessionId);
        bundleAll.putString(getString(R.string.const_session_name), sessionName);
        bundleAll.putBoolean(getString(R.string.is_yours_questions), false);
        Bundle bundleMe = new Bundle();
        bundleMe.putString(getString(R.string.event_id), eventId);
        bundleMe.putString(getString(R.string.const_session), sessionId);
        bundleMe.putString(getString(R.string.const_session_name), sessionName);
        bundleMe.putBoolean(getString(R.string.is_yours_questions), true);
        pagerAdapter = new QnAPagerAdapter(getSupportFragmentManager());

        // After a recreation the fragment manager has restored both tabs under the tags the
        // adapter gave them, and the pager shows those, so they are kept rather than made anew.
        Fragment allQuestionsFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // Arguments are set only on newly made fragments; restored ones keep the arguments they
        // were saved with.
        if (allQuestionsFragment == null) {
            allQuestionsFragment = new QuestionsFragment();
            allQuestionsFragment.setArguments(bundleAll);
        }
        Fragment myQuestionsFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        if (myQuestionsFragment == null) {
            myQuestionsFragment = new QuestionsFragment();
            myQuestionsFragment.setArguments(bundleMe);
        }

        // Adding order fixes the tab positions, all questions at 0 and mine at 1, which matches
        // the tags looked up above and the indexes used by showSortMenu and postQuestion.
        pagerAdapter.addFragment(allQuestionsFragment, allTitle);
        pagerAdapter.addFragment(myQuestionsFragment, meTitle);

        viewPager.setAdapter(pagerAdapter);

        // Any exception from building the properties or from Mixpanel is caught and dropped, so
        // tracking can't stop the screen from opening.
        try {
            MixpanelAPI mixPanelTracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            properties.put("App ID", Environment.xClientId);
            properties.put("Session ID", sessionId);
            if (session != null)
                properties.put("Session Name", session.getName());
            // No event is sent when hasOptedOutTracking() is true.
            if (!mixPanelTracker.hasOptedOutTracking())
                mixPanelTracker.track("Questions List View", properties);
        } catch (Exception e) {
        }


        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, that is
        // allTitle and meTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);

        // The filter item uses a custom action view; its done_icon text is a glyph drawn with
        // iconTypeface, and tapping it opens the sort popup.
        RelativeLayout actionView = (RelativeLayout) menu.findItem(R.id.action_filter).getActionView();
        TextView icon = (TextView) actionView.findViewById(R.id.done_icon);

        icon.setText(getString(R.string.ic_filter_q_n_a));
        icon.setTypeface(iconTypeface);

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortMenu();
            }
        });
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds a fresh popup on every call and marks the current sortMode with its check mark. A
     * choice stores sortMode and sortField, closes the popup and asks both tabs to reload, in that
     * order.
     */
    public void showSortMenu() {
        final PopupWindow popupWindow = new PopupWindow(this);

        // titleBarHeight stays 0 if the theme does not resolve actionBarSize; otherwise the
        // attribute is converted to pixels for the current display.
        int titleBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
            titleBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.getDisplayMetrics());
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.quessions_sort_menu_layout, null, false);

        TextView popular = (TextView) view.findViewById(R.id.popular);
        TextView recent = (TextView) view.findViewById(R.id.recent);

        ImageView recentChecked = (ImageView) view.findViewById(R.id.recent_checked);
        ImageView popularChecked = (ImageView) view.findViewById(R.id.popular_checked);

        if (sortMode == 1) {
            popularChecked.setVisibility(View.VISIBLE);
            recentChecked.setVisibility(View.GONE);
        } else {
            popularChecked.setVisibility(View.GONE);
            recentChecked.setVisibility(View.VISIBLE);
        }

        // Each choice reloads both tabs, not only the visible one, so switching tabs afterwards
        // shows the same order.
        popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortMode = 1;
                popupWindow.dismiss();
                sortField = "votes_count";
                ((QuestionsFragment) pagerAdapter.createItem(0)).loadQuestionsFor(sortField);
                ((QuestionsFragment) pagerAdapter.createItem(1)).loadQuestionsFor(sortField);
            }
        });

        recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortMode = 0;
                popupWindow.dismiss();
                sortField = "created_at";
                ((QuestionsFragment) pagerAdapter.createItem(0)).loadQuestionsFor(sortField);
                ((QuestionsFragment) pagerAdapter.createItem(1)).loadQuestionsFor(sortField);
            }
        });

        popupWindow.setContentView(view);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The transparent background leaves the look to the inflated layout; with focusable set,
        // the popup takes key input, so the back key closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Placed at the top right of the toolbar's window with an 8 px inset from the right edge;
        // the y offset is action bar height plus status bar height, so the popup opens just under
        // the toolbar.
        popupWindow.showAtLocation(toolbar, Gravity.TOP | Gravity.RIGHT, 8, titleBarHeight + getDimensionByName(resources, "status_bar_height"));
    }

    /**
     * Assigned once in onCreate; showSortMenu and postQuestion cast its items to
     * QuestionsFragment, so it must hold only those.
     */
    public QnAPagerAdapter pagerAdapter;

    /**
     * Holds the tab fragments and their titles in two parallel lists, where index i of each
     * belongs to tab i.
     */
    public class QnAPagerAdapter extends FragmentTabAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public QnAPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Returns the stored instance rather than a new one, so callers can use it to reach the
         * live tab fragment; a position outside 0 to getCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        @Override
        public Fragment createItem(int position) {
            return fragments.get(position);
        }

        /**
         * Both lists grow together, keeping getCount and getPageTitle in step; fragments are added
         * before the adapter is given to the pager.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Sends questionContent as a discussion on this session through a StringBodyLoader built with
     * the SESSION item type, and puts the controls back once an answer arrives, whether or not the
     * post worked.
     */
    public final void postQuestion(final String questionContent) {

        StringBodyLoader questionStringBodyLoader = new StringBodyLoader(this, ItemType.SESSION.value, sessionId, questionContent);

        questionStringBodyLoader.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean result) {
                // These resets run on both success and failure, so the editor and send button are
                // usable again either way.
                progressBar.setVisibility(View.GONE);
                sendQuestion.setVisibility(View.VISIBLE);
                questionEditText.setEnabled(true);
                // On success the text is cleared, the pager jumps to tab 1 (the user's own
                // questions), and both tabs reload by the current sortField, which is still null
                // if no sort was picked.
                if (result) {

                    questionEditText.setEnabled(true);
                    questionEditText.setText("");
                    viewPager.setCurrentItem(1);

                    ((QuestionsFragment) pagerAdapter.createItem(0)).loadQuestionsFor(sortField);
                    ((QuestionsFragment) pagerAdapter.createItem(1)).loadQuestionsFor(sortField);

                    Toast.makeText(QnAActivity.this, getString(R.string.post_successfully), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The listener is set before the request is queued; enqueue sends it asynchronously and
        // the loader's bodyCallback receives the answer.
        ApiClient.createService(GetEventsInterface.class, questionStringBodyLoader.context, "")
                .addDiscussion(questionStringBodyLoader.endpoint, questionStringBodyLoader.token, questionStringBodyLoader.extra)
                .enqueue(questionStringBodyLoader.bodyCallback);
    }

    /**
     * Sends the same properties as the list-view event under the name "Add Question"; as there,
     * any exception is dropped and nothing is sent for a user who opted out.
     */
    public final void trackAddQuestion() {
        try {
            MixpanelAPI mixPanelTracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            properties.put("App ID", Environment.xClientId);
            properties.put("Session ID", sessionId);
            if (session != null)
                properties.put("Session Name", session.getName());
            if (!mixPanelTracker.hasOptedOutTracking())
                mixPanelTracker.track("Add Question", properties);
        } catch (Exception e) {
        }
    }
}

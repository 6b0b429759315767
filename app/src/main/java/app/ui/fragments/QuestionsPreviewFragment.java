/*
 * Drives the question preview for one agenda session. onCreateView reads the ids from saved state
 * or from the arguments and binds the views. It fills the list from the arguments or through
 * QuestionLoader, and starts a session fetch with SessionDetailsTaskCallback as its listener,
 * while the cached session gives an early started or ended look. It also builds a socket whose
 * connect handler subscribes to the session channel. Pushed updates are posted to the main thread
 * and merged into the shared questions list, and guests' taps and votes are stored and replayed
 * later by onChanged.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.QnAActivity;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.Question;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;

import g.a.a.a.callback.TaskCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.network.backend.BackendUrl;
import app.network.tasks.AgendaSessionTask;
import app.network.tasks.DiscussionVoteSender;
import app.network.tasks.QuestionLoader;
import app.ui.adapters.SessionQuestionsAdapter;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import com.google.gson.GsonBuilder;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;
import android.support.v7.widget.LinearSnapHelper;

/**
 * Summary card for a session's questions. It shows the list or an empty state, tints itself by
 * started or ended state, and applies live question updates pushed over a socket on the session's
 * discussions channel.
 */
public class QuestionsPreviewFragment extends BaseFragment implements SessionQuestionsAdapter.QuestionActionListener, ToggleListener {
    /**
     * Shared by all instances. currentState always holds one of these two labels, and the state
     * checks compare against them with equalsIgnoreCase.
     */
    public static String endedLabel;
    public static String startedLabel;
    /**
     * This and the other view fields are assigned in bindViews and stay null until it runs.
     */
    public RecyclerView questionsList;
    public Activity activity;
    public AgendaSession agendaSession;
    /**
     * The list the adapter shows. loadQuestions and the arguments path replace the reference,
     * while socket updates change it in place, which is why updateListVisibility points the
     * adapter at it again.
     */
    public ArrayList<Question> questions = new ArrayList<Question>();
    public SessionQuestionsAdapter questionsAdapter;
    /**
     * Starts true so the empty state shows until a non-empty list arrives. It is then set from the
     * loaded list and from pushed updates that remove the last question or add one.
     */
    public boolean isListEmpty = true;
    /**
     * These three ids come from saved state or the arguments and are passed on to the adapter, the
     * loaders and QnAActivity.
     */
    public String eventId;
    public String sessionId;
    public String sessionName;
    public AgendaSessionTask sessionLoader;
    public int questionIndex;
    /**
     * Set to startedLabel in onCreateView before any session is known, so the card behaves as
     * started until updateStateView runs.
     */
    public String currentState;
    /**
     * Built once in onCreateView. For sessionId 42 it is agenda_session_42_discussions.
     */
    public String discussionsChannel;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView seeMoreView;
    public TextView sendQuestionView;
    public RelativeLayout questionsCard;
    public RelativeLayout emptyContainer;
    public TextView stateView;
    public View messageLayout;

    /**
     * Built in onCreateView. onResume connects it and onPause disconnects it, so pushed updates
     * arrive only while the fragment is resumed.
     */
    public Socket socket;

    /**
     * Static entry point used by the socket listener so the update runs on this fragment instance.
     */
    public static void handleQuestionUpdate(QuestionsPreviewFragment fragment, JSONObject json) {
        fragment.applyQuestionUpdate(json);
    }

    public static void trackUpvote(QuestionsPreviewFragment fragment) {
        fragment.trackUpvoteEvent();
    }

    /**
     * Guests are not sent to the Q&A screen. Instead an OPEN_SCREEN action holding
     * {"id":"qna","value":focus} is recorded and login is started, and onChanged replays that
     * action later. Signed-in users get QnAActivity with request code 4660, which onActivityResult
     * handles.
     */
    public final void openQnAScreen(boolean focus) {
        if (UserStatusManager.getInstance(getActivity()).isGuest()) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", "qna");
                object.put("value", focus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String actionType = ActionType.OPEN_SCREEN.value;
            String value = object.toString();
            String label = getString(R.string.open_qna);
            // The JSON value travels as a string and is parsed again in onChanged when the action
            // is replayed.
            trackAndShowToast(actionType, value, label);
        } else {
            Intent qnaIntent = new Intent(getActivity(), QnAActivity.class);
            qnaIntent.putExtra(getString(R.string.event_id), eventId);
            qnaIntent.putExtra(getString(R.string.const_session), sessionId);
            // The ended flag is computed at the moment of the tap from agendaSession's end date,
            // so QnAActivity receives the state as of launch.
            qnaIntent.putExtra(getString(R.string.session_ended), isSessionEnded());
            qnaIntent.putExtra(getString(R.string.question_request_focus), focus);
            startActivityForResult(qnaIntent, 4660);
            // The transition override follows startActivityForResult so that it applies to this
            // launch.
            activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        }
    }

    /**
     * Does nothing once the fragment is detached. The callback checks isAdded again because the
     * load can finish after the fragment has been removed.
     */
    public final void loadQuestions() {
        if (!isAdded()) return;
        // A new loader is made on each call, so repeated reloads each run their own request and
        // the last one to finish sets the list.
        final QuestionLoader loader = new QuestionLoader(getActivity(), sessionId, "");
        loader.loadQuestions();
        loader.setListener(new TaskCallback() {

            @Override
            public void TaskCallBack(boolean done) {
                if (!isAdded()) return;
                if (done == true) {
                    // The list reference is replaced, not merged, so any earlier live updates are
                    // dropped in favour of the server list.
                    questions = loader.questions;
                    isListEmpty = questions.isEmpty();
                    updateListVisibility();
                } else
                    Toast.makeText(activity, "false", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The session counts as ended only one hour (3600000 ms) after its end date. For example, with
     * an end of 14:00 it still reads as started at 14:59. agendaSession must be non-null.
     */
    public boolean isSessionEnded() {
        long diff = 3600000;
        Date now = new Date();
        Date sessionEndDate = new Date();
        sessionEndDate.setTime(agendaSession.getEndDate().getTime() + diff);
        return now.after(sessionEndDate);
    }

    /**
     * Hides the progress bar either way. The adapter is created lazily here and then pointed at
     * the current list, because loadQuestions can swap in a new list object.
     */
    public final void updateListVisibility() {
        progressBar.setVisibility(View.GONE);
        if (isListEmpty) {
            questionsList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            seeMoreView.setVisibility(View.GONE);
            // The send button is shown only while started. It is never hidden here, because
            // updateStateView handles the ended case.
            if (currentState.equalsIgnoreCase(startedLabel))
                sendQuestionView.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            questionsList.setVisibility(View.VISIBLE);
            if (questionsAdapter == null) {
                // This adapter uses the row layout, while bindViews uses item_question_layout. In
                // the normal flow bindViews has already created an adapter, so this branch runs
                // only when none exists yet.
                questionsAdapter = new SessionQuestionsAdapter(getActivity(), R.layout.item_question_layout_row, questions, eventId, sessionId, sessionName);
                this.questionsList.setAdapter(questionsAdapter);
            }
            questionsAdapter.questions = questions;
            // notifyDataSetChanged redraws every item, which also covers the case where the list
            // object was swapped.
            questionsAdapter.notifyDataSetChanged();
            seeMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * currentState is recomputed from the end date on every call, and all card colours and send
     * visibility follow it.
     */
    public final void updateStateView() {
        // agendaSession must be set before this call. onCreateView calls it only after checking
        // that the cached session is non-null.
        if (isSessionEnded())
            currentState = endedLabel;
        else
            currentState = startedLabel;
        stateView.setText(currentState);
        if (currentState.equalsIgnoreCase(endedLabel)) {
            questionsCard.setBackgroundColor(getContext().getResources().getColor(R.color.make_post_image_camera));
            stateView.setTextColor(getContext().getResources().getColor(R.color.main_txt_color));
            stateView.setBackgroundResource(R.drawable.rounded_qna_card_state_bk_gray);
            sendQuestionView.setVisibility(View.GONE);
            titleView.setTextColor(getContext().getResources().getColor(R.color.theme1));
        } else {
            questionsCard.setBackgroundColor(getContext().getResources().getColor(R.color.theme1));
            stateView.setTextColor(getContext().getResources().getColor(R.color.red));
            stateView.setBackgroundResource(R.drawable.rounded_qna_card_state_bk);
            // In the started state the send button is shown even when the list has content, so new
            // questions can be posted from either layout of the card.
            sendQuestionView.setVisibility(View.VISIBLE);
            titleView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Analytics failures are swallowed so tracking can never break voting. tracker.hasOptedOutTracking() gates
     * whether the event is sent.
     */
    public final void trackUpvoteEvent() {
        try {

            MixpanelAPI tracker = MixpanelAPI.getInstance(getActivity(), Environment.analyticsToken);

            // The property keys are the literal strings shown here, so renaming them changes the
            // property names recorded with the event.
            JSONObject jobj = new JSONObject();
            jobj.put("Event ID", eventId);
            jobj.put("App ID", Environment.appId);
            jobj.put("Session ID", sessionId);
            jobj.put("Session Name", sessionName);

            if (!tracker.hasOptedOutTracking()) {
                tracker.track("UpVote Question", jobj);
            }

        } catch (Exception ignore) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refresh the list after returning, so votes or questions posted
        // elsewhere show up.
        if (requestCode == 4660) {
            loadQuestions();
        }
        if (requestCode == 123) {
            loadQuestions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.questions_preview_fragment,
                container, false);

        activity = getActivity();
        // The labels are static and shared by every instance. They are refreshed on each view
        // creation so they match the current locale.
        endedLabel = activity.getString(R.string.ended);
        startedLabel = activity.getString(R.string.started);
        currentState =  startedLabel;
        Typeface font = Typeface.createFromAsset(activity.getAssets(),
                "fontawesome-webfont.ttf");

        Bundle bundle = getArguments();

        // After recreation only the ids are restored. The question list is not saved, and this
        // branch starts no load.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
            sessionId = savedInstanceState.getString(getString(R.string.const_session));
            sessionName = savedInstanceState.getString(getString(R.string.const_session_name));
            bindViews(rootView);
        } else {
            // On first creation the arguments are needed. Without them bindViews is not called,
            // and the view fields it sets stay null.
            if (bundle!= null) {
                eventId = bundle.getString(activity.getString(R.string.event_id));
                sessionId = bundle.getString(getString(R.string.const_session));
                sessionName = bundle.getString(getString(R.string.const_session_name));
                bindViews(rootView);
                if (bundle.containsKey(getString(R.string.const_session_questions))) {
                    // Questions passed in the arguments skip the network load. A null value falls
                    // back to loading.
                    questions = (ArrayList<Question>) bundle.getSerializable(getString(R.string.const_session_questions));
                    if (questions != null) {
                        isListEmpty = false;
                        updateListVisibility();
                    } else {
                        loadQuestions();
                    }
                } else {
                    loadQuestions();
                }
            }
        }

        // Channel name built from the session id. The connect listener subscribes to it once the
        // socket connects.
        discussionsChannel = "agenda_session_" + sessionId + "_discussions";

        if (UserStatusManager.getInstance(getActivity()).isGuest()) {

            // Only guests register, so login completion can replay the pending action through
            // onChanged.
            ListenerRegistry.getInstance().listeners.add(this);
        }

        // The task is built from sessionId and eventId, so both must be read from saved state or
        // the arguments before this point.
        sessionLoader = new AgendaSessionTask(getActivity(), sessionId, eventId);
        // The cached session is used only when online. It gives a quick state update before the
        // fetch completes.
        if (NetworkUtils.isOnline(getActivity())) {
            sessionLoader.persist = true;
            agendaSession = sessionLoader.getCachedSession();
            if ((agendaSession != null)) updateStateView();
        }
        // The listener is set before fetchSession starts, and SessionDetailsTaskCallback receives
        // this fragment.
        sessionLoader.setListener(new SessionDetailsTaskCallback(this));
        // When offline, the cached session and the fetch are both skipped. currentState stays
        // startedLabel and updateStateView is not called.
        if (hasInternet())
            sessionLoader.fetchSession();
        else
            showNoInternet();

        String title = activity.getString(R.string.questions);
        // While onCreateView runs for an attached fragment, isAdded is true, so the title is
        // normally set here.
        if (isAdded()) {
            titleView.setText(title);
        }

        // Listeners are attached before the socket is opened. onResume opens it and onPause closes
        // it.
        try {
            socket = io.socket.client.IO.socket(BackendUrl.of("https://publisher.example"));
            socket.on("connect", connectListener);
            socket.on("disconnect", disconnectListener);
            socket.on("connect_timeout", connectTimeoutListener);


        } catch (URISyntaxException e) {
            e.printStackTrace();
            Toast.makeText(activity, "exp", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnecting stops pushed updates while paused. The channel listener stays registered
        // on the socket object.
        socket.disconnect();
    }

    @Override
    public void onDestroyView() {
        // Guests were added to the registry in onCreateView. Removing this fragment here stops
        // onChanged calls once its view is gone.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        socket.connect();
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        // These keys must match the ones read in the saved-state branch of onCreateView.
        outBundle.putString(getString(R.string.event_id), eventId);
        outBundle.putString(getString(R.string.const_session), sessionId);
        outBundle.putString(getString(R.string.const_session_name), sessionName);
        super.onSaveInstanceState(outBundle);
    }

    /**
     * Static forwarder used by the message layout's click listener.
     */
    public static void reloadQuestions(QuestionsPreviewFragment fragment) {
        fragment.loadQuestions();
    }

    public static void openQnA(QuestionsPreviewFragment fragment, boolean focus) {
        fragment.openQnAScreen(focus);
    }

    /**
     * Wires views and the horizontal snapping list. It must run before updateListVisibility or
     * updateStateView, because those use the fields set here.
     */
    public void bindViews(View v) {

        titleView = (TextView) v.findViewById(com.brilatec.android.elaraby.R.id.title);
        progressBar = (ProgressBar) v.findViewById(R.id.questions_progressbar);

        questionsList = (RecyclerView) v.findViewById(R.id.questions_scrollView);
        questionsList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        new SnappyLinearLayoutManager(getActivity()).setSnapType(SnapType.CENTER);

        // This manager is the one installed on the list. Its override only affects programmatic
        // smooth scrolls, while flings are settled by keyHelper below.
        SnappyLinearLayoutManager mLayoutManager = new SnappyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                // centre the target item with a fixed 250 ms scroll
                SnapType snapType = SnapType.CENTER;
                LinearLayoutScrollVectorDetector vectorDetector = new LinearLayoutScrollVectorDetector(this);
                Context context = recyclerView.getContext();
                SnappySmoothScroller.Builder smoothScroller = new SnappySmoothScroller.Builder();
                smoothScroller.setPosition(position);
                smoothScroller.setScrollVectorDetector(vectorDetector);
                if (snapType != null) {
                    smoothScroller.setSnapType(snapType);
                }
                smoothScroller.setSnapDuration(250);
                smoothScroller.setSeekDuration(250);
                // Zero padding at both ends centres the item against the full width of the list.
                smoothScroller.setSnapPaddingStart(0);
                smoothScroller.setSnapPaddingEnd(0);
                startSmoothScroll(smoothScroller.build(context));
            }
        };
        // The snap helper settles a fling on the item nearest the centre of the list.
        LinearSnapHelper keyHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // Clamps a negative snap target to 0, so a fling never asks for position -1.
                // super.a is called twice.
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY) < 0 ? 0 : super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };
        keyHelper.attachToRecyclerView(questionsList);
        questionsList.setLayoutManager(mLayoutManager);
        questionsList.setHasFixedSize(true);
        // The adapter receives the same questions object, so in-place changes from socket updates
        // reach it without reassignment.
        if (questionsAdapter == null) {
            questionsAdapter = new SessionQuestionsAdapter(getActivity(), R.layout.item_question_layout, questions, eventId, sessionId, sessionName);
            this.questionsList.setAdapter(questionsAdapter);
            // Only this adapter gets the action listener. An adapter created in
            // updateListVisibility is not wired to it.
            questionsAdapter.listener = QuestionsPreviewFragment.this;
        }
        Drawable mDrawable = progressBar.getIndeterminateDrawable();
        int newColor = activity.getResources().getColor(R.color.theme1);
        // LightingColorFilter(BLACK, color) drops the original colour and adds theme1, so the
        // spinner becomes solid theme1.
        mDrawable.setColorFilter(new LightingColorFilter(Color.BLACK, newColor));
        messageLayout = v.findViewById(R.id.questions_msg_layout);
        seeMoreView = (TextView) v.findViewById(R.id.questions_seemore);
        sendQuestionView = (TextView) v.findViewById(R.id.questions_send_question);
        stateView = (TextView) v.findViewById(R.id.state);

        // Tapping the message area reloads the questions through the static forwarder.
        messageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reloadQuestions(QuestionsPreviewFragment.this);
            }
        });
        // The title and the card both open Q&A with focus false.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQnA(QuestionsPreviewFragment.this, false);
            }
        });
        questionsCard = (RelativeLayout) v.findViewById(R.id.questions_Card);
        emptyContainer = (RelativeLayout) v.findViewById(R.id.empty_container);
        questionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openQnA(QuestionsPreviewFragment.this, false);
            }


        });
        // Only this button passes focus true, which reaches QnAActivity as the
        // question_request_focus extra.
        sendQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQnA(QuestionsPreviewFragment.this, true);
            }
        });
    }

    /**
     * Starts guest login with the given label and stores the action type and value with GuestUser.
     * onChanged later reads the first stored action back.
     */
    public final void trackAndShowToast(String actionType, String value, String label) {
        GuestLoginLauncher.getInstance().startLogin(getActivity(), label, true);
        GuestUser.addTextAction(actionType, value);
    }

    /**
     * Applies a pushed question. A known id that now has deleted_at is removed. A known id
     * otherwise has its votes and status updated. An unknown id without deleted_at is appended.
     * This runs on the UI thread, posted there by the socket listener.
     */
    public final void applyQuestionUpdate(JSONObject updateJson) {
        // A fresh Gson maps the pushed JSON onto Question by field name, so the payload keys must
        // match Question's fields.
        final Question updatedQuestion = new GsonBuilder().create().fromJson(updateJson.toString(), Question.class);
        // look for an existing question with the same id
        for (questionIndex = 0; questionIndex < questions.size(); questionIndex++) {

            if (questions.get(questionIndex).getId().equals(updatedQuestion.getId())) {
                // Any non-empty deleted_at marks the question as removed, whatever its value.
                if (StringUtils.INSTANCE.isNotEmpty(updatedQuestion.getDeleted_at())) {  // Check if deleted

                    // Removed first, then the adapter is told on the UI thread.
                    // questionIndex is a field, read by the runnable when it runs.
                    questions.remove(questionIndex);
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                questionsAdapter.notifyItemRemoved(questionIndex);
                                // Removing the last question switches the card to the empty state.
                                if (questions.isEmpty()) {
                                    isListEmpty = true;
                                    updateListVisibility();
                                }


                            }

                        });
                    }
                    // The method returns after the first matching id, so one update changes at
                    // most one question.
                    return;
                }
                if (isAdded()) {

                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Data must not change while the RecyclerView is computing layout. In
                            // that case the work is deferred.
                            if (!questionsList.isComputingLayout()) {
                                // The index is looked up again on the UI thread, because the list
                                // may have changed since the loop ran.
                                if (findQuestionIndex(QuestionsPreviewFragment.this, updatedQuestion.getId()) != -1) {
                                    // Only votes_count and status are copied. The other fields of
                                    // the pushed question are not applied to the existing entry.
                                    questions.get(findQuestionIndex(QuestionsPreviewFragment.this, updatedQuestion.getId())).setVotes_count(updatedQuestion.getVotes_count());
                                    questions.get(findQuestionIndex(QuestionsPreviewFragment.this, updatedQuestion.getId())).setStatus(updatedQuestion.getStatus());
                                    questionsAdapter.notifyDataSetChanged();
                                }
                            } else {

                                // While layout is running, the new values are not applied in this
                                // runnable. PollingRunnable is given this fragment instead.
                                getActivity().runOnUiThread(new PollingRunnable(QuestionsPreviewFragment.this));

                            }


                        }

                    });
                    return;
                }
            }
        }

        // check if new
        if (StringUtils.INSTANCE.isNullOrEmpty(updatedQuestion.getDeleted_at())) {

            // The question is appended even when the fragment is detached, so the list stays
            // consistent.
            questions.add(questions.size(), updatedQuestion);
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (!questionsList.isComputingLayout()) {
                            questionsAdapter.notifyDataSetChanged();
                            isListEmpty = false;
                            updateListVisibility();

                        } else {

                            // new Handler() binds to the current thread's Looper. This code
                            // already runs on the UI thread, so the retries run there as well.
                            retryWhenReady( new Handler());
                        }

                    }

                });
            }
        }
    }

    // keeps reposting until the list is no longer computing its layout
    public void retryWhenReady( final Handler handler) {
        // Each attempt is posted without delay, so a retry waits only for the work already queued
        // on that looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!questionsList.isComputingLayout()) {
                    questionsAdapter.notifyDataSetChanged();
                    updateListVisibility();
                }
                else
                    retryWhenReady( handler);

            }
        });
    }

    /**
     * Linear search by id. Returns -1 when the id is not found.
     */
    public static int findQuestionIndex(QuestionsPreviewFragment fragment, String id) {
        // Every stored question needs a non-null id, because equals is called on the stored id.
        for (int j = 0; j < fragment.questions.size(); j++) {
            if (fragment.questions.get(j).getId().equals(id)) {
                return j;

            }
        }
        return -1;
    }

    @Override
    public void onChanged(boolean isEmpty) {

        // Only the first stored action is examined, and clearActions drops all stored actions
        // after a successful replay.
        List<UserAction> actions = GuestUser.getActions();
        if (!actions.isEmpty()) {
            if (actions.get(0).realmGet$type().equals(ActionType.OPEN_SCREEN.value)) {
                String value = actions.get(0).getStringValue();
                String id = null;
                boolean focus = false;
                try {
                    JSONObject openScreenJson = new JSONObject(value);
                    id = openScreenJson.getString("id");
                    focus = openScreenJson.getBoolean("value");
                    // An OPEN_SCREEN action whose id is not qna is neither replayed nor cleared.
                    if (id.equals("qna")) {
                        openQnAScreen(focus);
                        GuestUser.clearActions();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (actions.get(0).realmGet$type().equals(ActionType.VOTE_QUESTION.value)) {
                String value = actions.get(0).getStringValue();
                try {
                    JSONObject voteJson = new JSONObject(value);
                    // A vote action keeps the question id under the value key of its JSON.
                    String questionId = voteJson.getString("value");
                    // A guest vote is replayed as a single upvote (1). The list reloads
                    // immediately rather than waiting for the vote result.
                    final DiscussionVoteSender voteSender = new DiscussionVoteSender(getActivity(), questionId, 1);
                    voteSender.setListener(new VoteCheckCallback(this, voteSender));
                    if (StringUtils.INSTANCE.isNetworkAvailable(getActivity()))
                        voteSender.sendVote();
                    else
                        StringUtils.INSTANCE.showNoConnectionMessage(getActivity());
                    loadQuestions();
                    GuestUser.clearActions();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public io.socket.emitter.Emitter.Listener disconnectListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    };
    public io.socket.emitter.Emitter.Listener connectTimeoutListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    };
    /**
     * The listener runs on the socket's own thread, so the update is posted to the main looper
     * before it touches the list or the views.
     */
    public io.socket.emitter.Emitter.Listener questionUpdateListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The payload is expected to be a JSONObject in args[0]. Any other type throws
            // ClassCastException.
            final JSONObject json = (JSONObject) args[0];
            json.toString();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleQuestionUpdate(QuestionsPreviewFragment.this, json);
                }
            });
        }
    };
    /**
     * The socket field is read when connect fires. That always happens after onCreateView has
     * assigned it, because connect is only called in onResume.
     */
    public io.socket.emitter.Emitter.Listener connectListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Subscribes on every connect, so a reconnect adds the listener again.
            socket.on(discussionsChannel, questionUpdateListener);
        }
    };
}

/*
 * Shows one agenda session's questions in a RecyclerView and keeps them current from three
 * sources: paged loads through QuestionLoader, live socket events on the session's discussion
 * topic, and questions returned by the detail screen. Each source changes the one questions list
 * given to the adapter and then redraws, several through notifyAdapterWhenIdle, which waits while
 * the RecyclerView is computing layout. Loads keep the list newest first for created_at and most
 * votes first for votes_count, and yoursOnly narrows loads and live additions to the logged-in
 * user. The socket connects in onResume and disconnects in onPause, so live updates arrive only
 * while resumed.
 */
package app.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.DiscussionPopUpActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Question;
import com.brilatec.android.whitelabeled.data.User;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.backend.BackendUrl;
import app.network.tasks.QuestionLoader;
import app.ui.adapters.QuestionListAdapter;

import com.google.gson.GsonBuilder;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;

public class QuestionsFragment extends BaseFragment implements QuestionListAdapter.ActionListener, QuestionListAdapter.ItemClickListener {
    /**
     * Last page number requested. It is reset to 1 on a new load and pre-incremented before each
     * follow-up request, so the first scroll load asks for page 2.
     */
    public int page = 1;
    public String eventId, sessionId, sessionName;
    public BrilatecApplication app;
    public Activity activity;
    /**
     * Passed to the adapter at creation and assigned to adapter.questions in refreshEmptyState, so
     * the fragment and the adapter work on the same list; loads, socket events and detail results
     * all change it.
     */
    public ArrayList<Question> questions = new ArrayList<>();
    public RecyclerView recyclerView;
    public QuestionListAdapter adapter;
    public User user;
    public LinearLayoutManager layoutManager;
    /**
     * yoursOnly limits the list to the logged-in user's questions; loadingMore blocks further
     * scroll-triggered loads until the current load's callback clears it.
     */
    public boolean yoursOnly = false,
            loadingMore = false;
    public LinearLayout emptyView;
    public ProgressBar loader,
            progressBar;
    /**
     * Loop counter of handleQuestionEvent's search, held as a field.
     */
    public int index;
    /**
     * Current server sort key. loadQuestions overwrites it with any non-empty key it is given, and
     * handleQuestionEvent and the load callback read it to decide ordering.
     */
    public String sortField = "votes_count";

    /**
     * Requests the next page when scrolling nears the end of the list.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // lastVisibleItem holds the number of attached child views and visibleItemCount the
            // first completely visible position. With 20 items, 8 attached rows and row 12 the
            // first fully shown, 8 + 12 reaches 20 and the next page is requested.
            int lastVisibleItem = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int visibleItemCount = layoutManager.findFirstCompletelyVisibleItemPosition();

            // Lists under 20 items are never paged further, and -1 from
            // findFirstCompletelyVisibleItemPosition (no fully visible row) also blocks the load.
            if (!loadingMore && (lastVisibleItem + visibleItemCount) >= totalItemCount && visibleItemCount >= 0 && totalItemCount >= 20) {
                loadingMore = true;
                if(progressBar != null) {
                    progressBar.getIndeterminateDrawable().setColorFilter(
                            new LightingColorFilter(0xFF000000,
                                    getResources().getColor(R.color.theme1)));
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Appends the next page with the current sort; loadingMore is cleared again in the
                // load callback.
                loadQuestions(sortField, false);
            }
        }
    };

    // region Socket
    public String discussionTopic;
    /**
     * Created in onCreateView, connected in onResume and disconnected in onPause.
     */
    public Socket socket;
    /**
     * Handles events on the session's discussion topic: the first argument is taken as the
     * question JSON and merged on the UI thread. Events arriving after the fragment has left its
     * activity are dropped.
     */
    public io.socket.emitter.Emitter.Listener mAnswer = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final JSONObject object = (JSONObject) args[0];
            object.toString();
            Activity a = getActivity();
            if (a == null) return;
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleQuestionEvent(object);
                }
            });
        }
    };
    /**
     * The disconnect and connect-timeout listeners are registered but do nothing.
     */
    public io.socket.emitter.Emitter.Listener disconnectListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args) {
        }
    },
            connectTimeoutListener = new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... args) {
                }
            },
            connectListener = new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Subscribes mAnswer to the session topic only once the connection is up.
                    socket.on(discussionTopic, mAnswer);
                }
            };
    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        user = ((BrilatecApplication) getActivity().getApplication()).getLoggedInUser();
        Bundle args = getArguments();
        // Saved state takes precedence over the fragment arguments. With neither, eventId,
        // sessionId and sessionName stay null and yoursOnly keeps its current value.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString(activity.getString(R.string.event_id));
            sessionId = savedInstanceState.getString(getString(R.string.const_session));
            sessionName = savedInstanceState.getString(getString(R.string.const_session_name));
            yoursOnly = savedInstanceState.getBoolean(getString(R.string.is_yours_questions));
        } else if (args != null) {
            eventId = args.getString(activity.getString(R.string.event_id));
            sessionId = args.getString(getString(R.string.const_session));
            sessionName = args.getString(getString(R.string.const_session_name));
            yoursOnly = args.getBoolean(getString(R.string.is_yours_questions));
        }

        // Topic name built from the session id; for example, session 42 gives
        // agenda_session_42_discussions.
        discussionTopic = "agenda_session_" + sessionId + "_discussions";

        app = ((BrilatecApplication) getActivity().getApplicationContext());

        View v = LayoutInflater.from(activity).inflate(R.layout.question_fragment_layout, null);
        emptyView = (LinearLayout) v.findViewById(R.id.questions_empty_view);
        TextView emptyViewHeaderTV = (TextView) v.findViewById(R.id.emptyViewHeaderText);
        TextView bodyTV = (TextView) v.findViewById(R.id.emptyViewBodyText);
        loader = (ProgressBar) v.findViewById(R.id.loader);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        // The empty-state texts differ between the user's own questions and all questions.
        if (yoursOnly) {
            emptyViewHeaderTV.setText(getResources().getString(R.string.question_empty));
            bodyTV.setText(getResources().getString(R.string.question_empty_be_first));
        } else {
            emptyViewHeaderTV.setText(getResources().getString(R.string.no_question_yet_title));
            bodyTV.setText(getResources().getString(R.string.no_question_yet_body));
        }

        // The adapter survives view recreation and is only reattached to the new RecyclerView.
        if (adapter == null) {
            adapter = new QuestionListAdapter(getActivity(), R.layout.item_question_layout_row, questions, eventId, sessionId, sessionName);
            adapter.setActionListener((QuestionListAdapter.ActionListener) this);
            adapter.setItemClickListener((QuestionListAdapter.ItemClickListener) this);
        }
        recyclerView.setAdapter(adapter);
        // LightingColorFilter multiplies by black and adds theme1, so both spinners are drawn in
        // the theme1 color.
        progressBar.getIndeterminateDrawable().setColorFilter(
                new LightingColorFilter(0xFF000000, getResources().getColor(R.color.theme1)));
        loader.getIndeterminateDrawable().setColorFilter(
                new LightingColorFilter(0xFF000000, getResources().getColor(R.color.theme1)));
        // Always starts from a fresh first page, which clears any questions kept from an earlier
        // view.
        loadQuestions(sortField, true);

        try {
            // The socket is only created here; it first connects in onResume.
            socket = IO.socket(BackendUrl.of("https://socket-server.example"));
            socket.on("connect", connectListener);
            socket.on("disconnect", disconnectListener);
            socket.on("connect_timeout", connectTimeoutListener);
        }
        catch(URISyntaxException e){
            e.printStackTrace();
            Toast.makeText(activity, "exp", Toast.LENGTH_SHORT).show();
        }


        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops live updates while the fragment is not in the foreground.
        socket.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        socket.connect();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the same four values that onCreateView reads back, under the same resource-string
        // keys.
        outState.putString(getString(R.string.event_id), eventId);
        outState.putString(getString(R.string.const_session), sessionId);
        outState.putString(getString(R.string.const_session_name), sessionName);
        outState.putBoolean(getString(R.string.is_yours_questions), yoursOnly);
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the detail screen with request code 123, which onActivityResult matches in order to
     * apply the returned changes.
     */
    public void openQuestionDetail(Question q) {
        Intent questionIntent = new Intent(getActivity(), DiscussionPopUpActivity.class);
        questionIntent.putExtra(getString(R.string.question_key), q);
        questionIntent.putExtra(getString(R.string.const_session), sessionId);
        questionIntent.putExtra(getString(R.string.event_id), eventId);
        questionIntent.putExtra("SESSION_NAME", sessionName);
        startActivityForResult(questionIntent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                final Question updatedQuestion = (Question) data.getSerializableExtra(getString(R.string.question_key));
                // A returned delete flag set to true removes the question, and a false flag does
                // nothing. Without the flag, the returned question replaces the stored one with
                // the same id.
                if (data.getExtras().containsKey(getString(R.string.question_key_delete))) {
                    if (data.getBooleanExtra(getString(R.string.question_key_delete), false))
                        removeQuestionById(updatedQuestion.getId());
                } else {
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While the RecyclerView is computing layout, only a deferred full
                                // redraw is scheduled and the list entry is left as it was.
                                if (! recyclerView.isComputingLayout()) {
                                    int index = indexOfQuestion(QuestionsFragment.this, updatedQuestion.getId());
                                    if (index != -1) {
                                        // The adapter is told of the change, the entry is replaced
                                        // by the returned question, and then the whole list is
                                        // redrawn.
                                        adapter.notifyItemChanged(indexOfQuestion(QuestionsFragment.this, updatedQuestion.getId()), updatedQuestion);
                                        questions.set(indexOfQuestion(QuestionsFragment.this, updatedQuestion.getId()), updatedQuestion);
                                        index = indexOfQuestion(QuestionsFragment.this, updatedQuestion.getId());
                                        questions.set(index, updatedQuestion);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    notifyAdapterWhenIdle();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Merges one live question event into the list. An id already present is either removed, when
     * deleted_at is set, or has its vote count and status updated. A new undeleted question is
     * inserted where the current sort places it, and a new deleted one is ignored.
     */
    public final void handleQuestionEvent(final JSONObject object) {
        GsonBuilder g = new GsonBuilder();
        // Gson's default mapping ties the event's JSON keys to Question's field names.
        final Question question = g.create().fromJson(object.toString(), Question.class);

        for (index = 0; index < questions.size(); index++) {
            if (questions.get(index).getId().equals(question.getId())) {
                if (StringUtils.Companion.isNotEmpty(question.getDeleted_at())) {
                    removeQuestionById(questions.get(index).getId());
                    return;
                } else {
                    // Only the vote count and status are copied from the event; the other fields
                    // of the stored question stay as loaded.
                    if(isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (! recyclerView.isComputingLayout()) {
                                    final int index = indexOfQuestion(QuestionsFragment.this, question.getId());
                                    if (index != -1) {
                                        questions.get(indexOfQuestion(QuestionsFragment.this, question.getId())).setVotes_count(question.getVotes_count());
                                        questions.get(indexOfQuestion(QuestionsFragment.this, question.getId())).setStatus(question.getStatus());
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    notifyAdapterWhenIdle();
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }

        // Only undeleted questions are inserted; a deleted event for an id not in the list is
        // ignored.
        if (StringUtils.Companion.isEmpty(question.getDeleted_at())) {
            // In the own-questions view, questions without an author or written by another user
            // are skipped.
            if (yoursOnly && (question.getAuthor() == null || !app.isMe(question.getAuthor().getId())))
                return;

            // Newest-first order: a question goes to the top only if it is newer than the current
            // first one. An older one is taken to belong to a later page and dropped.
            if (this.sortField != null && this.sortField.equals("created_at")) {
                if (questions.isEmpty()) {
                    if(isAdded()) {
                        questions.add(question);
                        refreshEmptyState(this);
                    }
                } else {
                    Date d = questions.get(0).getCreatedDate();
                    if(!question.getCreatedDate().after(d))
                        return;
                    if(isAdded()) questions.add(0, question);
                }
                if(isAdded()) notifyAdapterWhenIdle();
                return;
            }

            // Into an empty list the question simply goes in as the only item, and the empty view
            // is swapped for the list.
            if (questions.isEmpty()) {
                if(isAdded()) {
                    questions.add(question);
                    refreshEmptyState(this);
                    notifyAdapterWhenIdle();
                }
                return;
            }

            // A question with no more votes than the last loaded item belongs to a page not yet
            // loaded, so it is skipped, unless the list is shorter than 20 and no further page is
            // asked for; then it is added at the end.
            if (questions.get(questions.size() - 1).getVotes_count() >= question.getVotes_count()) {
                if (questions.size() < 20 && isAdded()) {
                    questions.add(question);
                    notifyAdapterWhenIdle();
                }
                return;
            }

            // Walks up from the second-to-last item to the first one with at least as many votes
            // and inserts right after it, so a tie lands after the equal-vote items. For example,
            // with votes [9, 5, 2] and a new question with 4, i=1 holds 5 ≥ 4, so the result is
            // [9, 5, 4, 2].
            for (int i = questions.size() - 2; i >= 0; i--) {
                if (questions.get(i).getVotes_count() >= question.getVotes_count()) {
                    if(isAdded()) {
                        questions.add(i + 1, question);
                        notifyAdapterWhenIdle();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting. The positive button hands the question to
     * DeleteClickListener, which sends the request and removes it from this list on success;
     * cancel only closes the dialog.
     */
    public void confirmDelete(final Question q) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage(getActivity().getString(R.string.question_delete_conf))
                .setPositiveButton(getActivity().getString(R.string.delete), new DeleteClickListener(this, q))
                .setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  User cancelled the dialog
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Keeps posting itself to the RecyclerView until it is no longer computing layout, then
     * notifies the adapter.
     */
    public void notifyAdapterWhenIdle() {
        // getActivity() is dereferenced here, and every caller checks isAdded first.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (! recyclerView.isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Reposting the same Runnable retries after the current layout pass, since
                    // RecyclerView rejects adapter notifications during one.
                    recyclerView.post(this);
                }
            }
        });
    }

    /**
     * Removes the question with the given id on the UI thread, animating the row's removal. An
     * unknown id changes nothing but still refreshes the empty state, and nothing happens once the
     * fragment is detached.
     */
    public final void removeQuestionById(final String questionId) {
        if(isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The index is looked up when the Runnable runs, so it matches the list at
                    // that moment rather than when the removal was requested.
                    final int index = indexOfQuestion(QuestionsFragment.this, questionId);
                    if (index != -1) {
                        questions.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                    refreshEmptyState(QuestionsFragment.this);
                }
            });
        }
    }

    /**
     * Linear search by id that returns -1 when the id is absent. Stored questions need non-null
     * ids, since equals is called on them.
     */
    public static int indexOfQuestion(QuestionsFragment f, String qid) {
        for (int i = 0; i < f.questions.size(); i++) {
            if (f.questions.get(i).getId().equals(qid))
                return i;
        }
        return -1;
    }

    /**
     * Requests this session's questions from the server. A new load clears the list and restarts
     * at page 1, while a follow-up load asks for the page after the last loaded question. Results
     * are merged, de-duplicated, sorted and shown in the callback.
     */
    public final void loadQuestions(String sortField, boolean newLoad) {
        if(isAdded()) {
            // This local loader shadows the spinner field of the same name, which is reached as
            // QuestionsFragment.this.loader.
            final QuestionLoader loader = new QuestionLoader(getActivity(), sessionId, "");
            // In the own-questions view, the user's id is sent as the keyword.
            if (yoursOnly) loader.keyword = user.getId();
            // An empty key keeps the loader's default sort and leaves this.sortField unchanged.
            if (StringUtils.Companion.isNotEmpty(sortField)) {
                loader.sortField = sortField;
                this.sortField = sortField;
            }
            if (newLoad) {
                // The list is cleared before the request, so stale items disappear at once.
                questions.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
            } else {
                // With an empty list, a follow-up load sends neither tag nor page and page stays
                // unchanged.
                if (!questions.isEmpty()) {
                    Question last = questions.get(questions.size() - 1);
                    loader.tag = last.getCreated_at_timestamp();
                    // Pre-increment: after a new load page is 1, so the first follow-up sends 2
                    // and the next one sends 3.
                    loader.pageNumber = "" + ++page;
                }
            }
            // The full-screen loader is shown only when the bottom progress bar is not already
            // visible. The scroll listener shows that bar itself before a scroll load.
            if(progressBar != null && progressBar.getVisibility() != View.VISIBLE && QuestionsFragment.this.loader != null)
                QuestionsFragment.this.loader.setVisibility(View.VISIBLE);
            loader.loadQuestions();
            loader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    if(!isAdded()) return;
                    // Both spinners are hidden and scroll loading is re-enabled whether or not the
                    // load succeeded.
                    loadingMore = false;
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                    if(QuestionsFragment.this.loader != null) QuestionsFragment.this.loader.setVisibility(View.GONE);
                    if (success) {
                        questions.addAll(loader.questions);
                        // The LinkedHashSet drops repeated questions while keeping first-seen
                        // order; Question's equals and hashCode decide what counts as a repeat.
                        Set s = new LinkedHashSet();

                        for (Question q : questions) {
                            s.add(q);
                        }
                        questions.clear();
                        questions.addAll(s);

                        // created_at sorts newest first, and votes_count or no key sorts highest
                        // votes first. Any other key keeps the merged order, with each page
                        // appended.
                        if (QuestionsFragment.this.sortField != null && QuestionsFragment.this.sortField.equals("created_at")) {
                            Collections.sort(questions, new Comparator() {
                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    Question q1 = (Question) lhs;
                                    Question q2 = (Question) rhs;
                                    return q2.getCreatedDate().compareTo(q1.getCreatedDate());
                                }
                            });
                        } else if (QuestionsFragment.this.sortField == null || QuestionsFragment.this.sortField.equals("votes_count")) {
                            Collections.sort(questions, new Comparator() {
                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    Question q1 = (Question) lhs;
                                    Question q2 = (Question) rhs;
                                    // Descending by votes: for 3 and 7 votes, 7 - 3 = 4 > 0, which
                                    // puts the 7-vote question first.
                                    return q2.getVotes_count() - q1.getVotes_count();
                                }
                            });
                        }
                    }
                    // Also runs on failure, so a failed first load shows the empty view.
                    refreshEmptyState(QuestionsFragment.this);
                }
            });
        }
    }


    /**
     * Shows the empty view when there are no questions. Otherwise it shows the list, creating and
     * attaching an adapter if none exists, and then redraws from the fragment's list.
     */
    public static void refreshEmptyState(QuestionsFragment f) {
        if (f.questions.isEmpty()) {
            f.recyclerView.setVisibility(View.GONE);
            f.emptyView.setVisibility(View.VISIBLE);
        } else {
            f.emptyView.setVisibility(View.GONE);
            f.recyclerView.setVisibility(View.VISIBLE);
            if (f.adapter == null) {
                f.adapter = new QuestionListAdapter(f.getActivity(), R.layout.item_question_layout_row, f.questions, f.eventId, f.sessionId, f.sessionName);
                f.adapter.setActionListener((QuestionListAdapter.ActionListener) f);
                f.adapter.setItemClickListener((QuestionListAdapter.ItemClickListener) f);
                f.recyclerView.setAdapter(f.adapter);
            }
            // Recycled row views are discarded, so every row is bound afresh.
            f.recyclerView.getRecycledViewPool().clear();
            f.adapter.notifyDataSetChanged();
            f.adapter.questions = f.questions;
            f.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void loadQuestionsFor(String sortField) {
        if (StringUtils.Companion.isNotEmpty(sortField)) {
            loadQuestions(sortField, true);
        } else {
            loadQuestions(this.sortField, true);
        }
    }

    public static void removeQuestionFrom(QuestionsFragment f, String s) {
        // Static entry point that DeleteResultCallback uses to remove a deleted question.
        f.removeQuestionById(s);
    }
}

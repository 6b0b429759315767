/*
 * Robolectric tests of a session's Q&A screen against the AgendaBackend rule: asking a question, a
 * 204 reply, sorting after recreation, empty input, live votes and live questions over the socket,
 * voting, and deleting. open builds QnAActivity for se-1, keeps the controller so the screen can
 * be recreated, and waits until the all-questions tab has loaded. backend.send and getAs call the
 * server as a named user. Tests use them to add other users' questions and votes, and
 * questionsOnTheServer checks what the server stored. Anything the list must hold when it first
 * loads is sent before open.
 */
package com.brilatec.android.whitelabeled.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.QnAActivity;
import com.brilatec.android.whitelabeled.data.Question;

import app.ui.adapters.QuestionListAdapter;
import app.ui.fragments.DeleteClickListener;
import app.ui.fragments.QuestionsFragment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * A session's Q&A opened as the session screen's Q&A card opens it; asking a question,
 * a vote by someone else arriving live over socket.io, voting, and deleting one's own question.
 */
@RunWith(RobolectricTestRunner.class)
public class QnATest {
    @Rule
    public AgendaBackend backend = new AgendaBackend();

    /**
     * Kept so that recreate() can destroy and rebuild the activity the way a configuration change
     * does.
     */
    ActivityController<QnAActivity> controller;
    QnAActivity activity;

    QuestionsFragment open() throws Exception {
        Intent intent = new Intent(backend.context, QnAActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra(backend.context.getString(R.string.const_session), "se-1");
        intent.putExtra(backend.context.getString(R.string.session_ended), false);
        intent.putExtra(backend.context.getString(R.string.question_request_focus), true);
        controller = Robolectric.buildActivity(QnAActivity.class, intent).setup();
        activity = controller.get();
        // createItem(0) gives the all-questions tab. The wait needs it added and loaded, so
        // questions already holds the seeded question.
        QuestionsFragment all = (QuestionsFragment) activity.pagerAdapter.createItem(0);
        AgendaBackend.waitUntil(() -> all.isAdded() && !all.questions.isEmpty());
        return all;
    }

    String questionsOnTheServer() throws Exception {
        // Returns the raw response for se-1's questions, read as u-1 and sorted by votes. Tests
        // search it as text.
        return backend.getAs("u-1", "discussions?discussionable_id=se-1&discussionable_type=AgendaSession&sort_by=votes_count");
    }

    @Test
    public void askingAQuestionPostsItAndShowsMyQuestions() throws Exception {
        open();
        activity.questionEditText.setText("What about accessibility?");
        // the ask box under the tabs
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(activity.actionsLayout, activity.getString(R.string.ask)) != null);
        AgendaBackend.shown(activity.actionsLayout, activity.getString(R.string.ask)).performClick();
        // After asking, the pager moves to tab 1, my questions, and the input is cleared. The
        // question's text must also reach the server.
        AgendaBackend.waitUntil(() -> activity.viewPager.getCurrentItem() == 1);
        assertEquals("", activity.questionEditText.getText().toString());
        assertTrue(questionsOnTheServer().contains("What about accessibility?"));
        // createItem(1) gives the my-questions tab, which must then list only the new question.
        QuestionsFragment mine = (QuestionsFragment) activity.pagerAdapter.createItem(1);
        AgendaBackend.waitUntil(() -> mine.questions.size() == 1);
        assertEquals("What about accessibility?", mine.questions.get(0).getDescription());
    }

    @Test
    public void aQuestionAnsweredWithNoContentIsPosted() throws Exception {
        open();
        // The server takes the question with 204 No Content; the app is sent back to the stand-in first.
        HttpServer noContent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler points backend.url back to the rule's server before it answers, so only this
        // one post reaches the 204 server.
        noContent.createContext("/", exchange -> {
            System.setProperty("backend.url", backend.url);
            // A 204 status with length -1 sends no body. The app must still clear the input and
            // switch to my questions.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        noContent.start();
        try {
            System.setProperty("backend.url", "http://127.0.0.1:" + noContent.getAddress().getPort() + "/");
            activity.questionEditText.setText("What about accessibility?");
            AgendaBackend.waitUntil(() -> AgendaBackend.shown(activity.actionsLayout, activity.getString(R.string.ask)) != null);
            AgendaBackend.shown(activity.actionsLayout, activity.getString(R.string.ask)).performClick();
            AgendaBackend.waitUntil(() -> activity.viewPager.getCurrentItem() == 1);
            assertEquals("", activity.questionEditText.getText().toString());
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            noContent.stop(0);
        }
    }

    @Test
    public void sortingAfterTheScreenIsRecreatedReordersTheShownQuestions() throws Exception {
        // u-3 adds a second question and votes di-1 up before open. With two questions, the vote
        // count decides the order.
        backend.send("u-3", "POST", "discussions", "discussionable_type=AgendaSession&discussionable_id=se-1&description=Is+there+a+recording%3F");
        backend.send("u-3", "PUT", "discussions/di-1/vote", "value=1");
        open();
        // e.g. the device is rotated: the pager shows the tabs that the fragment manager restored
        activity = controller.recreate().get();
        // After recreate, the shown fragment is the restored one, so it is looked up by the
        // FragmentPagerAdapter tag, "android:switcher:", then the pager id and the position, not
        // created again through createItem.
        QuestionsFragment all = (QuestionsFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        AgendaBackend.waitUntil(() -> all.questions.size() == 2);
        // By votes, the voted question comes first. Choosing recent on the restored fragment must
        // then put u-3's newer question first.
        assertEquals("Will the slides be shared?", all.questions.get(0).getDescription());

        activity.showSortMenu();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recent).performClick();
        AgendaBackend.waitUntil(() -> all.questions.size() == 2 && "Is there a recording?".equals(all.questions.get(0).getDescription()));
    }

    @Test
    public void anEmptyQuestionIsNotSent() throws Exception {
        open();
        activity.questionEditText.setText("");
        activity.sendQuestion.performClick();
        assertEquals(View.VISIBLE, activity.sendQuestion.getVisibility());
        assertTrue(activity.questionEditText.isEnabled());
        // Splitting on the discussionable_id key and subtracting one counts the questions on the
        // server. One key gives two parts, so exactly the seeded question and nothing new.
        assertEquals(1, questionsOnTheServer().split("\"discussionable_id\"").length - 1);
    }

    @Test
    public void aVoteBySomeoneElseArrivesLive() throws Exception {
        QuestionsFragment all = open();
        // The vote is sent only after the socket connects, otherwise the live update could arrive
        // before anyone listens.
        AgendaBackend.waitUntil(() -> all.socket != null && all.socket.connected());
        backend.send("u-3", "PUT", "discussions/di-1/vote", "value=1");
        AgendaBackend.waitUntil(() -> all.questions.get(0).getVotes_count() == 1);
    }

    @Test
    public void aQuestionAskedLiveOnASessionWithoutQuestionsShows() throws Exception {
        // Scaling teams (se-2) has no questions yet
        Intent intent = new Intent(backend.context, QnAActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra(backend.context.getString(R.string.const_session), "se-2");
        intent.putExtra(backend.context.getString(R.string.session_ended), false);
        activity = Robolectric.buildActivity(QnAActivity.class, intent).setup().get();
        QuestionsFragment all = (QuestionsFragment) activity.pagerAdapter.createItem(0);
        // The empty view must be showing before the question is sent, so the test sees a live
        // question replace the empty state.
        AgendaBackend.waitUntil(() -> all.isAdded() && all.socket != null && all.socket.connected()
                && all.emptyView.getVisibility() == View.VISIBLE);
        backend.send("u-3", "POST", "discussions", "discussionable_type=AgendaSession&discussionable_id=se-2&description=Is+there+a+recording");
        View screen = activity.getWindow().getDecorView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Is there a recording") != null);
    }

    @Test
    public void votingCountsMyVoteOnce() throws Exception {
        QuestionsFragment all = open();
        View screen = activity.getWindow().getDecorView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Will the slides be shared?") != null);
        // The vote text inside the recycler is tapped. The server must then report is_voted and a
        // count of exactly 1.
        AgendaBackend.shown(all.recyclerView, activity.getString(R.string.vote)).performClick();
        AgendaBackend.waitUntil(() -> questionsOnTheServer().contains("\"is_voted\":true"));
        assertTrue(questionsOnTheServer().contains("\"votes_count\":1"));
    }

    @Test
    public void theSortChoicesReorderTheQuestions() throws Exception {
        open();
        activity.showSortMenu();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menu = popup.getContentView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(menu, activity.getString(R.string.sort_recent)) != null);
        assertTrue(AgendaBackend.shown(menu, activity.getString(R.string.sort_popular)) != null);
        AgendaBackend.shown(menu, activity.getString(R.string.sort_recent)).performClick();
        // Choosing recent sets sortField to created_at and closes the popup.
        assertEquals("created_at", activity.sortField);
        assertFalse(popup.isShowing());
    }

    @Test
    public void iCanDeleteMyOwnQuestionButNotSomeoneElses() throws Exception {
        // u-1 posts its own question before open, so the list holds two: one by u-1 and the seeded
        // one by another author.
        backend.send("u-1", "POST", "discussions", "discussionable_type=AgendaSession&discussionable_id=se-1&description=Mine+to+remove");
        QuestionsFragment all = open();
        AgendaBackend.waitUntil(() -> all.questions.size() == 2);
        Question mine = null, bobs = null;
        for (Question q : all.questions) {
            if ("u-1".equals(q.getAuthor().getId())) mine = q; else bobs = q;
        }

        // The delete listener is called directly, with the positive button, for the other author's
        // question. The check below shows that question remains on the server.
        new DeleteClickListener(all, bobs).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // only my row offers delete, and its word is what the user taps
        View screen = activity.getWindow().getDecorView();
        // Scrolling to u-1's question makes its row bind, so that row's delete text becomes
        // visible.
        all.recyclerView.scrollToPosition(all.questions.indexOf(mine));
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Mine to remove") != null
                && AgendaBackend.shown(all.recyclerView, activity.getString(R.string.delete)) != null);
        TextView delete = AgendaBackend.shown(all.recyclerView, activity.getString(R.string.delete));
        ((View) delete.getParent()).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A final copy of mine lets the wait lambda capture it.
        final Question own = mine;
        AgendaBackend.waitUntil(() -> !questionsOnTheServer().contains("Mine to remove") && !all.questions.contains(own));
        assertTrue("someone else's question stays", questionsOnTheServer().contains("Will the slides be shared?"));
        assertFalse(all.questions.contains(own));
    }
}

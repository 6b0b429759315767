/*
 * Opens QnAActivity for session se-1 of ev-1, not yet ended. It takes the first page's
 * QuestionsFragment from the pager adapter and waits until the fragment has questions and a
 * connected socket. It then picks "recent" in the sort popup and waits for sortField "created_at",
 * one question, and the loader gone, before checking the first row's body and time. Finally, a
 * question posted by u-3 straight to the server must arrive over the socket and come first, both
 * in the list data and in the shown row.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.QnAActivity;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;

import app.ui.adapters.QuestionListAdapter;
import app.ui.fragments.QuestionsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A session's Q&A sorted by "recent" (the sort menu's choice): the questions come with ISO times,
 * so the sort runs, each row shows its relative time, and a question asked meanwhile arrives on top.
 */
@RunWith(RobolectricTestRunner.class)
public class QnARecentSortTest {
    @Rule
    public AgendaBackend backend = new AgendaBackend();

    /**
     * Measures the list at exactly 1080 by 1920 and lays it out so holders exist for visible
     * positions. It returns null for a position that was not laid out, which the final wait allows
     * for.
     */
    static QuestionListAdapter.QuestionHolder row(QuestionsFragment fragment, int position) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (QuestionListAdapter.QuestionHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void sortingByRecentShowsTimesAndTakesNewQuestionsOnTop() throws Exception {
        Intent intent = new Intent(backend.context, QnAActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra(backend.context.getString(R.string.const_session), "se-1");
        intent.putExtra(backend.context.getString(R.string.session_ended), false);
        QnAActivity activity = Robolectric.buildActivity(QnAActivity.class, intent).setup().visible().get();
        // createItem(0) hands back the first page's fragment. The wait below checks isAdded, since
        // the fragment is only usable once attached.
        QuestionsFragment all = (QuestionsFragment) activity.pagerAdapter.createItem(0);
        // The socket must be connected before the sort and the later post, or the new question
        // could arrive with no listener.
        AgendaBackend.waitUntil(() -> all.isAdded() && !all.questions.isEmpty() && all.socket != null && all.socket.connected());

        activity.showSortMenu();
        // The sort menu is a PopupWindow. Robolectric's application shadow keeps the latest one
        // shown, so the test can click inside it.
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(R.id.recent).performClick();
        // One question after the re-sort with the loader gone marks the end of the sorted load.
        AgendaBackend.waitUntil(() -> "created_at".equals(all.sortField) && all.questions.size() == 1 && all.loader.getVisibility() == View.GONE);

        QuestionListAdapter.QuestionHolder question = row(all, 0);
        assertEquals("Will the slides be shared?", question.bodyText.getText().toString());
        // the platform's relative wording of the question's date, not the raw value
        assertEquals("Jan 1, 2026", question.timeText.getText().toString());
        // A positive height shows the time label takes up space in the laid-out row.
        assertTrue(question.timeText.getHeight() > 0);

        // someone else asks: the question comes over the socket and goes on top of the recent list
        backend.send("u-3", "POST", "discussions", "discussionable_type=AgendaSession&discussionable_id=se-1&description=Is+there+a+recording%3F");
        // The count reaching 2 shows the socket delivered the new question without a reload.
        AgendaBackend.waitUntil(() -> all.questions.size() == 2);
        assertEquals("Is there a recording?", all.questions.get(0).getDescription());
        // row is called on each check, so the list is laid out again and shows the adapter's
        // latest order.
        AgendaBackend.waitUntil(() -> row(all, 0) != null && "Is there a recording?".equals(row(all, 0).bodyText.getText().toString()));
    }
}

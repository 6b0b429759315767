/*
 * Fills the recommended-agenda tags screen after its tag request succeeds. The activity's sections
 * are reset, all tags go into one section with an empty title, and the recycler view is set up
 * from them. On failure nothing changes.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.RecommendedAgendaTagsActivity;
import com.brilatec.android.whitelabeled.data.Tag;

import app.network.tasks.TagListRequest;
import g.a.a.a.callback.TaskCallback;

import java.util.ArrayList;
import java.util.List;

public class RecommendedTagsCallback implements TaskCallback {
    public final RecommendedAgendaTagsActivity activity;
    public final TagListRequest loader;

    public RecommendedTagsCallback(RecommendedAgendaTagsActivity agendaTagsActivity, TagListRequest tagListRequest) {
        activity = agendaTagsActivity;
        loader = tagListRequest;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (success) {
            List<Tag> tagsList = loader.tags;
            activity.sections = new ArrayList<>();
            activity.addSection("", tagsList);
            activity.setUpRecyclerView();
        }
    }
}

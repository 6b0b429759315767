/*
 * Handles the save and back buttons of the skills and interests editor held in target. Saving
 * reads the activity's type to decide whether the selection is skills (1000) or interests (2000).
 * It then turns the view's selected tags into a list of their names and hands that list, with the
 * attendeeId, to the view model's matching update method. Both view and viewModel must be set on
 * the activity before a save click, or the uninitialized-property error is thrown.
 */
package unnamed;

import android.view.View;

import app.core.base.common.tags.TagItem;
import com.brilatec.android.onboarding.editskillsandinterests.EditSkillsAndInterestsActivity;
import com.brilatec.android.onboarding.editskillsandinterests.EditSkillsAndInterestsViewModel;
import com.brilatec.android.onboarding.skillsandinterests.SkillsAndInterestsView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SkillsInterestsSaveListener implements View.OnClickListener {

    public final Object target;
    // selects the action: 0 saves the current selection, 1 goes back
    public final int id;

    public SkillsInterestsSaveListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                ((EditSkillsAndInterestsActivity) this.target).onBackPressed();
                return;
            }
            // Ids other than 0 and 1 throw a NullPointerException on click.
            throw null;
        }
        EditSkillsAndInterestsActivity editSkillsAndInterestsActivity = (EditSkillsAndInterestsActivity) this.target;
        // A type other than 1000 or 2000 falls through both branches, so the save click does
        // nothing.
        int i2 = editSkillsAndInterestsActivity.type;
        if (i2 == 1000) {
            SkillsAndInterestsView skillsAndInterestsView = editSkillsAndInterestsActivity.view;
            if (skillsAndInterestsView != null) {
                Iterable selectedItems = skillsAndInterestsView.getSelectedItems();
                // collectionSizeOrDefault uses the selection's size when it is a Collection and 10
                // otherwise, only as the list's starting capacity.
                ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                for (TagItem tagItem : (Iterable<TagItem>) selectedItems) {
                    // Only each tag's name is kept, in the order the view returns them; tags named
                    // "Java" and "Design" give the list ["Java", "Design"].
                    arrayList.add(tagItem.name);
                }
                List<String> list = arrayList;
                EditSkillsAndInterestsViewModel editSkillsAndInterestsViewModel = editSkillsAndInterestsActivity.viewModel;
                if (editSkillsAndInterestsViewModel != null) {
                    // The update receives the whole current selection, so a tag left unselected is
                    // simply absent from the list sent.
                    editSkillsAndInterestsViewModel.updateSkills(editSkillsAndInterestsActivity.attendeeId, list);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                // Reached when the activity's view is still null; the error names "view".
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else if (i2 == 2000) {
            // Same steps as the skills branch, ending in updateInterests instead; a change to one
            // branch should be made in the other too.
            SkillsAndInterestsView skillsAndInterestsView2 = editSkillsAndInterestsActivity.view;
            if (skillsAndInterestsView2 != null) {
                Iterable selectedItems2 = skillsAndInterestsView2.getSelectedItems();
                ArrayList<String> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems2, 10));
                for (TagItem tagItem2 : (Iterable<TagItem>) selectedItems2) {
                    arrayList2.add(tagItem2.name);
                }
                List<String> list2 = arrayList2;
                EditSkillsAndInterestsViewModel editSkillsAndInterestsViewModel2 = editSkillsAndInterestsActivity.viewModel;
                if (editSkillsAndInterestsViewModel2 != null) {
                    editSkillsAndInterestsViewModel2.updateInterests(editSkillsAndInterestsActivity.attendeeId, list2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
    }
}

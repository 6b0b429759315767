/*
 * Reads an event id and two skill/interest selections from the launch intent that
 * Companion.createIntent builds, then shows a count label for each selection. Five views each get
 * an AttendeeFilterClickListener built with a distinct index from 0 to 4 and this activity.
 * Results that come back under request codes 1000 and 2000 replace the skills list or the
 * interests list, and the labels refresh after each result. setResultAndFinish returns both
 * current lists to the caller with RESULT_OK and closes the screen. The fields are replaced only
 * by reassignment, so every read sees the most recent list.
 */
package com.brilatec.android.whitelabeled.attendees.attendeelistfilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import app.core.modules.ui.base.activity.BaseActivity;
import app.ids.ViewIds;
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel;

import unnamed.AttendeeFilterClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Screen for choosing skill and interest filters; the lists received as extras are returned by
 * setResultAndFinish.
 */
public final class AttendeeFilterActivity extends BaseActivity {

    /**
     * Shared instance that callers use to build the launch intent; its constructor ignores the
     * marker argument.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set only in onCreate from KEY_EVENT_ID; the check there throws when the extra is absent.
     */
    public String eventId;
    /**
     * Empty only until onCreate swaps in the extra list; onActivityResult and onCreate replace the
     * reference rather than adding to it.
     */
    public ArrayList<SkillAndInterestModel> selectedSkills = new ArrayList<>();
    public ArrayList<SkillAndInterestModel> selectedInterests = new ArrayList<>();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The extra keys used here must match the ones read in onCreate; a missing list extra
         * fails the null checks there.
         */
        public final Intent createIntent(Context context,
                                         String eventId,
                                         ArrayList<SkillAndInterestModel> selectedSkills,
                                         ArrayList<SkillAndInterestModel> selectedInterests) {
            // Each null check throws before the intent is built, so no partially filled intent is
            // returned.
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            }

            if (eventId == null) {
                Intrinsics.checkParameterIsNotNull(eventId, "eventId");
                throw null;
            }

            if (selectedSkills == null) {
                Intrinsics.checkParameterIsNotNull(selectedSkills, "selectedSkills");
                throw null;
            }

            if (selectedInterests == null) {
                Intrinsics.checkParameterIsNotNull(selectedInterests, "selectedInterests");
                throw null;
            }

            Intent intent = new Intent(context, AttendeeFilterActivity.class);
            // These three keys are the ones onCreate reads back, so renaming one here without
            // renaming it there breaks the launch.
            intent.putExtra("KEY_EVENT_ID", eventId);
            intent.putParcelableArrayListExtra("EXTRA_SELECTED_SKILLS", selectedSkills);
            intent.putParcelableArrayListExtra("EXTRA_SELECTED_INTERESTS", selectedInterests);
            return intent;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedViewById call, or findViewById returns null
        // and that null is cached for the id.
        setContentView(R.layout.activity_attendee_filter);

        setupToolbar();
        setBackEnabled(true);

        String eventIdExtra = getIntent().getStringExtra("KEY_EVENT_ID");
        // Throws when the extra is missing, so this screen can only be started with an intent
        // carrying all three extras.
        Intrinsics.checkExpressionValueIsNotNull(eventIdExtra, "intent.getStringExtra(Co…ants.Extras.KEY_EVENT_ID)");
        eventId = eventIdExtra;

        ArrayList<SkillAndInterestModel> extraSelectedSkills =
                getIntent().getParcelableArrayListExtra("EXTRA_SELECTED_SKILLS");
        Intrinsics.checkExpressionValueIsNotNull(extraSelectedSkills, "intent.getParcelableArra…ra(EXTRA_SELECTED_SKILLS)");
        selectedSkills = extraSelectedSkills;

        ArrayList<SkillAndInterestModel> extraSelectedInterests =
                getIntent().getParcelableArrayListExtra("EXTRA_SELECTED_INTERESTS");
        Intrinsics.checkExpressionValueIsNotNull(extraSelectedInterests, "intent.getParcelableArra…EXTRA_SELECTED_INTERESTS)");
        selectedInterests = extraSelectedInterests;

        ((ImageView) findCachedViewById(ViewIds.backBtn))
                .setOnClickListener(new AttendeeFilterClickListener(0, this));
        ((AppCompatTextView) findCachedViewById(ViewIds.clearBtn))
                .setOnClickListener(new AttendeeFilterClickListener(1, this));
        ((FrameLayout) findCachedViewById(ViewIds.skillsBtn))
                .setOnClickListener(new AttendeeFilterClickListener(2, this));
        ((FrameLayout) findCachedViewById(ViewIds.interestsBtn))
                .setOnClickListener(new AttendeeFilterClickListener(3, this));
        ((AppCompatTextView) findCachedViewById(ViewIds.actionBtn))
                .setOnClickListener(new AttendeeFilterClickListener(4, this));

        // Runs after the extras are read so the labels show the incoming selection.
        updateCountLabels();
    }

    /**
     * An empty list shows the "any" text; otherwise the count, for example 3 items gives "3 " plus
     * the selected text.
     */
    public final void updateCountLabels() {
        // The view is cast to AppCompatTextView but only the TextView setText is used, so any
        // TextView subclass in the layout would need this cast changed.
        TextView skillsCount = (AppCompatTextView) findCachedViewById(ViewIds.skillsCount);
        Intrinsics.checkExpressionValueIsNotNull(skillsCount, "skillsCount");
        // With 0 skills the label reads the "any" string; with 2 skills it reads "2 " followed by
        // the selected string.
        skillsCount.setText(selectedSkills.isEmpty() ?
                getString(R.string.txt_any) :
                selectedSkills.size() + " " + getString(R.string.txt_selected));
        TextView interestsCount = (AppCompatTextView) findCachedViewById(ViewIds.interestsCount);
        Intrinsics.checkExpressionValueIsNotNull(interestsCount, "interestsCount");
        interestsCount.setText(selectedInterests.isEmpty() ?
                getString(R.string.txt_any) :
                selectedInterests.size() + " " + getString(R.string.txt_selected));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the base activity sees every result before this screen handles it.
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results such as a cancel leave both selections untouched.
        if (resultCode == RESULT_OK) {
            // An OK result with no data or no tag extra clears the selection for that request
            // code.
            ArrayList<SkillAndInterestModel> selectedTags = new ArrayList<>();
            if (data != null) {
                ArrayList<SkillAndInterestModel> extraSelectedTags =
                        data.getParcelableArrayListExtra("DATA_SELECTED_TAGS");

                if (extraSelectedTags != null) {
                    selectedTags = extraSelectedTags;
                }
            }

            // 1000 replaces skills and 2000 replaces interests; any other code changes neither,
            // but the labels still refresh.
            if (requestCode == 1000) {
                // Replaces the list outright, so the selection from the child screen wins even if
                // it is empty.
                selectedSkills = selectedTags;
            } else if (requestCode == 2000) {
                selectedInterests = selectedTags;
            }

            updateCountLabels();
        }
    }

    /**
     * Returns under DATA_SELECTED_SKILLS and DATA_SELECTED_INTERESTS, which differ from the EXTRA_
     * keys used on input, so the caller must read the DATA_ keys.
     */
    public final void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("DATA_SELECTED_SKILLS", selectedSkills);
        intent.putParcelableArrayListExtra("DATA_SELECTED_INTERESTS", selectedInterests);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Created lazily on the first lookup and keyed by the boxed view id.
     */
    public HashMap viewCache;

    /**
     * The lookup is done once per id; a null result is cached too and so is found again on each
     * later call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        HashMap hashMap = viewCache;
        // The int id is autoboxed to Integer here, matching the boxed key that put stores.
        android.view.View view = (android.view.View) hashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            hashMap.put(id, view);
        }
        return view;
    }

}

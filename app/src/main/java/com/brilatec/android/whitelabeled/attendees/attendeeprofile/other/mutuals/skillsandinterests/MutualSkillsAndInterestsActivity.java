/*
 * Shows a titled screen that splits a list of skills and interests into a "Mutual" group and an
 * "Others" group. The "Mutual" group holds the items whose selected flag is true, and "Others"
 * holds the rest, each as a tag container under a heading with its count. Companion.createIntent
 * puts the title under "PARAM_TITLE" and the list under "PARAM_LIST". onCreate reads both back,
 * falling back to empty values when they are missing. It then filters the list twice by the
 * selected flag, maps each group to its names, and either fills or hides each section's views.
 * View lookups go through findViewCached, which keeps each findViewById result in viewCache per
 * id.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.mutuals.skillsandinterests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.widget.AndroidTagView.TagContainerLayout;

import app.core.modules.ui.base.activity.BaseActivity;
import app.ids.ViewIds;
import app.client.mobile.common.attendees.profile.other.mutuals.skills.MutualSkillsBackClickListener;
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.data.mapping.UserMapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class MutualSkillsAndInterestsActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Replaced in onCreate by the intent title, or by "" if there is none.
     */
    public String title = "";
    /**
     * Replaced in onCreate by the intent list, or by an empty list if there is none.
     */
    public List<SkillAndInterestModel> tags = new ArrayList();
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_skills_and_interests);

        initToolbar();
        enableBackNavigation(true);


        ArrayList<SkillAndInterestModel> arrayList;
        // A missing title becomes "", so viewTitle always gets a non-null string.
        String titleExtra = getIntent().getStringExtra("PARAM_TITLE");
        if (titleExtra == null) {
            titleExtra = "";
        }
        this.title = titleExtra;
        ArrayList<SkillAndInterestModel> tagsExtra = getIntent().getParcelableArrayListExtra("PARAM_LIST");
        // Unlike the sessions screen, a missing list does not throw here: it becomes empty, and
        // both sections are then hidden.
        if (tagsExtra == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = tagsExtra;
        }
        this.tags = arrayList;
        ((ImageView) findViewCached(ViewIds.backBtn)).setOnClickListener(new MutualSkillsBackClickListener(this));
        AppCompatTextView viewTitle = (AppCompatTextView) findViewCached(ViewIds.viewTitle);
        Intrinsics.checkExpressionValueIsNotNull(viewTitle, "viewTitle");
        viewTitle.setText(title);

        List<SkillAndInterestModel> tagList = tags;
        Iterable tagItems = tagList;
        // The first pass keeps the selected tags in their original order.
        Collection mutualTags = new ArrayList();
        for (Object element : tagItems) {
            if (((SkillAndInterestModel) element).selected) {
                mutualTags.add(element);
            }
        }

        Iterable<SkillAndInterestModel> mutualTagItems = (List) mutualTags;
        // collectionSizeOrDefault presizes the list to the source size, because the source is a
        // collection; it would use 10 for a plain iterable.
        Collection mutualNameItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutualTagItems, 10));

        for (SkillAndInterestModel it : mutualTagItems) {
            mutualNameItems.add(it.name);

        }
        List mutualNames = (List) mutualNameItems;
        // The second pass walks the same full list and keeps the tags that are not selected, so
        // each tag lands in exactly one of the two groups.
        Iterable remainingTagItems = tagList;
        Collection otherTags = new ArrayList();
        for (Object element : remainingTagItems) {
            if (!((SkillAndInterestModel) element).selected) {
                otherTags.add(element);
            }
        }

        Iterable<SkillAndInterestModel> otherTagItems = (List) otherTags;
        Collection otherNameItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherTagItems, 10));

        for (SkillAndInterestModel it : otherTagItems) {
            otherNameItems.add(it.name);
        }
        List otherNames = (List) otherNameItems;
        // With no mutual tags, this branch hides the mutual heading and tags and also hides
        // othersTitle. The Others branch below runs afterwards either way.
        if (mutualNames.isEmpty()) {
            AppCompatTextView mutualTitle = (AppCompatTextView) findViewCached(ViewIds.mutualTitle);
            Intrinsics.checkExpressionValueIsNotNull(mutualTitle, "mutualTitle");
            UserMapper.hide(mutualTitle);
            TagContainerLayout mutualTagsView = (TagContainerLayout) findViewCached(ViewIds.mutualTagsView);
            Intrinsics.checkExpressionValueIsNotNull(mutualTagsView, "mutualTagsView");
            UserMapper.hide(mutualTagsView);
            AppCompatTextView othersTitle = (AppCompatTextView) findViewCached(ViewIds.othersTitle);
            Intrinsics.checkExpressionValueIsNotNull(othersTitle, "othersTitle");
            UserMapper.hide(othersTitle);
        } else {
            AppCompatTextView mutualTitle = (AppCompatTextView) findViewCached(ViewIds.mutualTitle);
            // The count comes from the filtered names, so two selected tags give "2 Mutual".
            Intrinsics.checkExpressionValueIsNotNull(mutualTitle, "mutualTitle"); mutualTitle.setText(new StringBuilder().append(mutualNames.size()).append(" Mutual").toString());
            TagContainerLayout mutualTagsView = (TagContainerLayout) findViewCached(ViewIds.mutualTagsView);
            Intrinsics.checkExpressionValueIsNotNull(mutualTagsView, "mutualTagsView");
            mutualTagsView.setTags(mutualNames);
        }
        // With no other tags, both Others views are hidden and the method returns early, skipping
        // the Others setup below.
        if (otherNames.isEmpty()) {
            TagContainerLayout othersTagsView = (TagContainerLayout) findViewCached(ViewIds.othersTagsView);
            Intrinsics.checkExpressionValueIsNotNull(othersTagsView, "othersTagsView");
            UserMapper.hide(othersTagsView);
            AppCompatTextView othersTitle = (AppCompatTextView) findViewCached(ViewIds.othersTitle);
            Intrinsics.checkExpressionValueIsNotNull(othersTitle, "othersTitle");
            UserMapper.hide(othersTitle);
            return;
        }
        AppCompatTextView othersTitle = (AppCompatTextView) findViewCached(ViewIds.othersTitle);
        // For example, tags A (selected), B and C give "1 Mutual" with [A] and "2 Others" with [B,
        // C].
        Intrinsics.checkExpressionValueIsNotNull(othersTitle, "othersTitle"); othersTitle.setText(new StringBuilder().append(otherNames.size()).append(" Others").toString());
        TagContainerLayout othersTagsView = (TagContainerLayout) findViewCached(ViewIds.othersTagsView);
        Intrinsics.checkExpressionValueIsNotNull(othersTagsView, "othersTagsView");
        othersTagsView.setTags(otherNames);
    }

    /**
     * Same lazy cache as the sessions screen: the first lookup per id calls findViewById and
     * stores the result. A stored null is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /** Companion.createIntent under the static name Kotlin callers use. */
    public static Intent createIntent(Context context, String title, ArrayList<SkillAndInterestModel> tags) {
        return Companion.createIntent(context, title, tags);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaults) {

        }

        /**
         * Checks context, then title, then tags, and the first null one throws. Otherwise it
         * returns an explicit intent for this activity carrying the two extras that onCreate
         * reads.
         */
        public final Intent createIntent(Context context, String title, ArrayList<SkillAndInterestModel> tags) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            } else if (title == null) {
                Intrinsics.checkParameterIsNotNull(title, "title");
                throw null;
            } else if (tags != null) {
                Intent intent = new Intent(context, MutualSkillsAndInterestsActivity.class);
                intent.putExtra("PARAM_TITLE", title);
                intent.putParcelableArrayListExtra("PARAM_LIST", tags);
                return intent;
            } else {
                Intrinsics.checkParameterIsNotNull(tags, "tags");
                throw null;
            }
        }
    }
}

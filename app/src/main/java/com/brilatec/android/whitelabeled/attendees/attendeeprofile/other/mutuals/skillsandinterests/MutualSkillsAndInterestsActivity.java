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

/**
 * Splits the passed tags into those marked selected, shown as "Mutual", and the rest, shown as
 * "Others", each with its own count header.
 */
public final class MutualSkillsAndInterestsActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    public String title = "";
    public List<SkillAndInterestModel> tags = new ArrayList();
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_skills_and_interests);

        initToolbar();
        enableBackNavigation(true);


        // Both extras are optional here: a missing title becomes an empty string and a missing
        // list becomes empty, so the screen still opens.
        ArrayList<SkillAndInterestModel> arrayList;
        String stringExtra = getIntent().getStringExtra("PARAM_TITLE");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.title = stringExtra;
        ArrayList<SkillAndInterestModel> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("PARAM_LIST");
        if (parcelableArrayListExtra == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = parcelableArrayListExtra;
        }
        this.tags = arrayList;
        ((ImageView) findViewCached(ViewIds.backBtn)).setOnClickListener(new MutualSkillsBackClickListener(this));
        String str = title;
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(ViewIds.viewTitle);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "viewTitle");
        appCompatTextView.setText(str);

        // The selected flag decides the group, and every tag falls into exactly one of the two
        // lists; input order is kept within each.
        List<SkillAndInterestModel> tagList = tags;
        Iterable tagItems = tagList;
        Collection mutualTags = new ArrayList();
        for (Object element : tagItems) {
            if (((SkillAndInterestModel) element).selected) {
                mutualTags.add(element);
            }
        }

        Iterable<SkillAndInterestModel> mutualTagItems = (List) mutualTags;
        // The capacity only presizes the name list to the number of selected tags; it does not
        // limit how many are added.
        Collection mutualNameItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutualTagItems, 10));

        for (SkillAndInterestModel it : mutualTagItems) {
            mutualNameItems.add(it.name);

        }
        List the_one = (List) mutualNameItems;
        Iterable remainingTagItems = tagList;
        Collection otherTags = new ArrayList();
        for (Object element : remainingTagItems) {
            if (!((SkillAndInterestModel) element).selected) {
                otherTags.add(element);
            }
        }

        Iterable<SkillAndInterestModel> the_one2 = (List) otherTags;
        Collection otherNameItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(the_one2, 10));

        for (SkillAndInterestModel it : the_one2) {
            otherNameItems.add(it.name);
        }
        List the_one3 = (List) otherNameItems;
        // With no mutual tags, the others title is hidden too, even when other tags exist; the
        // check below hides it again or gives it its text.
        if (the_one.isEmpty()) {
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewCached(ViewIds.mutualTitle);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "mutualTitle");
            UserMapper.hide((View) appCompatTextView2);
            TagContainerLayout tagContainerLayout = (TagContainerLayout) findViewCached(ViewIds.mutualTagsView);
            Intrinsics.checkExpressionValueIsNotNull(tagContainerLayout, "mutualTagsView");
            UserMapper.hide(tagContainerLayout);
            AppCompatTextView appCompatTextView3 = (AppCompatTextView) findViewCached(ViewIds.othersTitle);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView3, "othersTitle");
            UserMapper.hide((View) appCompatTextView3);
        } else {
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) findViewCached(ViewIds.mutualTitle);
            // For example 2 selected tags give the header "2 Mutual".
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView4, "mutualTitle"); appCompatTextView4.setText(new StringBuilder().append(the_one.size()).append(" Mutual").toString());
            TagContainerLayout tagContainerLayout2 = (TagContainerLayout) findViewCached(ViewIds.mutualTagsView);
            Intrinsics.checkExpressionValueIsNotNull(tagContainerLayout2, "mutualTagsView");
            tagContainerLayout2.setTags(the_one);
        }
        // Returning early here skips setting the others tags, so the view keeps whatever the
        // layout started with.
        if (the_one3.isEmpty()) {
            TagContainerLayout tagContainerLayout3 = (TagContainerLayout) findViewCached(ViewIds.othersTagsView);
            Intrinsics.checkExpressionValueIsNotNull(tagContainerLayout3, "othersTagsView");
            UserMapper.hide(tagContainerLayout3);
            AppCompatTextView appCompatTextView5 = (AppCompatTextView) findViewCached(ViewIds.othersTitle);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView5, "othersTitle");
            UserMapper.hide((View) appCompatTextView5);
            return;
        }
        AppCompatTextView appCompatTextView6 = (AppCompatTextView) findViewCached(ViewIds.othersTitle);
        // For example 5 unselected tags give "5 Others".
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView6, "othersTitle"); appCompatTextView6.setText(new StringBuilder().append(the_one3.size()).append(" Others").toString());
        TagContainerLayout tagContainerLayout4 = (TagContainerLayout) findViewCached(ViewIds.othersTagsView);
        Intrinsics.checkExpressionValueIsNotNull(tagContainerLayout4, "othersTagsView");
        tagContainerLayout4.setTags(the_one3);
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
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
         * Context, title and tags must all be non-null; the title travels as "PARAM_TITLE" and the
         * tags as "PARAM_LIST".
         */
        public final Intent createIntent(Context context, String str, ArrayList<SkillAndInterestModel> arrayList) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            } else if (str == null) {
                Intrinsics.checkParameterIsNotNull(str, "title");
                throw null;
            } else if (arrayList != null) {
                Intent intent = new Intent(context, MutualSkillsAndInterestsActivity.class);
                intent.putExtra("PARAM_TITLE", str);
                intent.putParcelableArrayListExtra("PARAM_LIST", arrayList);
                return intent;
            } else {
                Intrinsics.checkParameterIsNotNull(arrayList, "tags");
                throw null;
            }
        }
    }
}

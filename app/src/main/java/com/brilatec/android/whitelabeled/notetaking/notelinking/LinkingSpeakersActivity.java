/*
 * Builds a two-tab screen for picking speakers, with a search bar and a save button. onCreate
 * wires the toolbar, hands debounced search text to SpeakersSearchConsumer and save clicks to
 * SpeakersSaveClickListener, then puts a "speaking now" and an "all speakers"
 * LinkingSpeakersFragment into SpeakersPagerAdapter under a TabLayout. The static accessors let
 * those listeners reach the fragments, and they only work once onCreate has assigned them.
 * onDestroy ends the search subscription. Views are fetched through findCachedViewById, which
 * keeps a lazily built map from id to view.
 */
package com.brilatec.android.whitelabeled.notetaking.notelinking;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.notetaking.model.NoteSpeaker;

import app.ids.ViewIds;
import app.whitelabel.android.core.notetaking.linking.LinkingSpeakersFragment;
import app.whitelabel.android.core.notetaking.linking.SpeakersSaveClickListener;
import app.whitelabel.android.core.notetaking.linking.SpeakersSearchConsumer;
import app.ui.actions.TranslucentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import app.data.mapping.UserMapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.app.FragmentManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.jakewharton.rxbinding2.widget.RxTextView;

public final class LinkingSpeakersActivity extends TranslucentActivity {
    /**
     * Filled only by findCachedViewById and never cleared, so it holds each id looked up for the
     * life of the activity.
     */
    public HashMap viewCache;
    public LinkingSpeakersFragment allSpeakers;
    /**
     * Holds the search-bar subscription made in onCreate, so onDestroy can end it.
     */
    public Disposable disposable;
    public LinkingSpeakersFragment speakingNow;
    /**
     * Starts as an empty list until speakers are chosen.
     */
    public List<? extends NoteSpeaker> speakers = CollectionsKt.emptyList();

    /**
     * Static accessors so outside listeners can reach the fragments; calling one before onCreate
     * sets them throws.
     */
    public static final LinkingSpeakersFragment getAllSpeakers(LinkingSpeakersActivity activity) {
        LinkingSpeakersFragment allSpeakers = activity.allSpeakers;
        if (allSpeakers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allSpeakers");
            throw null;
        }
        return allSpeakers;
    }

    public static final LinkingSpeakersFragment getSpeakingNow(LinkingSpeakersActivity activity) {
        LinkingSpeakersFragment speakingNow = activity.speakingNow;
        if (speakingNow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speakingNow");
            throw null;
        }
        return speakingNow;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the same layout as the sessions screen, so the same view ids apply.
        setContentView(R.layout.activity_linking);
        // The toolbar becomes the support action bar here, and getSupportActionBar below returns
        // it; the null check covers having no action bar at all.
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ((Toolbar) findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Navigation clicks go through onBackPressed rather than finish, so the keyboard
                // is hidden on this path too.
                LinkingSpeakersActivity.this.onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        EditText editText = (EditText) findCachedViewById(ViewIds.searchBar);
        Intrinsics.checkExpressionValueIsNotNull(editText, "searchBar");
        // The hint names what the search filters, and it differs from the sessions screen's hint.
        editText.setHint(getString(R.string.tag_speaker));
        // Unlike the sessions screen there is no skip(1), so the first value emitted on subscribe
        // is also searched.
        this.disposable = RxTextView.textChanges((EditText) findCachedViewById(ViewIds.searchBar)).debounce(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SpeakersSearchConsumer(this));
        // This lookup hits the cache, so it is the same EditText the subscription was attached to.
        EditText editText2 = (EditText) findCachedViewById(ViewIds.searchBar);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "searchBar");
        UserMapper.setupClearButton(editText2);
        ((TextView) findCachedViewById(ViewIds.saveBtn)).setOnClickListener(new SpeakersSaveClickListener(this));
        // The second flag picks speaking now (true) or all speakers (false); no event id is passed
        // here.
        this.speakingNow = LinkingSpeakersFragment.Companion.newInstance(true, true);
        // Both fragments get true as the first argument; only the second argument tells the tabs
        // apart.
        this.allSpeakers = LinkingSpeakersFragment.Companion.newInstance(true, false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // The adapter holds no fragments yet; addFragment fills it below, and both calls must
        // finish before setAdapter so the pager sees two pages.
        SpeakersPagerAdapter speakersPagerAdapter = new SpeakersPagerAdapter(supportFragmentManager);
        // Tab order: speaking now first, then all speakers.
        LinkingSpeakersFragment speakingNowFragment = this.speakingNow;
        // Both fields were assigned just above, so these null checks pass and the throwing
        // branches at the end are not reached.
        if (speakingNowFragment != null) {
            String speakingNowTitle = getString(R.string.speaking_now);
            Intrinsics.checkExpressionValueIsNotNull(speakingNowTitle, "getString(R.string.speaking_now)");
            speakersPagerAdapter.addFragment(speakingNowFragment, speakingNowTitle);
            LinkingSpeakersFragment allSpeakersFragment = this.allSpeakers;
            if (allSpeakersFragment != null) {
                String allSpeakersTitle = getString(R.string.all_speakers);
                Intrinsics.checkExpressionValueIsNotNull(allSpeakersTitle, "getString(R.string.all_speakers)");
                speakersPagerAdapter.addFragment(allSpeakersFragment, allSpeakersTitle);
                ViewPager viewPager = (ViewPager) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                // A limit of 2 keeps both tabs alive, so switching tabs keeps each list's state.
                viewPager.setOffscreenPageLimit(2);
                ViewPager viewPager2 = (ViewPager) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager2, "viewPager");
                // setupWithViewPager reads getPageTitle, so the two titles added above become the
                // tab labels, in the same order.
                viewPager2.setAdapter(speakersPagerAdapter);
                ((TabLayout) findCachedViewById(ViewIds.tabLayout)).setupWithViewPager((ViewPager) findCachedViewById(ViewIds.viewPager));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("allSpeakers");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("speakingNow");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreate failed before the subscription was made.
        Disposable disposable = this.disposable;
        if (disposable == null) {
            return;
        }
        // Disposing stops the debounced search from calling SpeakersSearchConsumer after the
        // activity is gone; the isDisposed check skips a second dispose.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // Hidden before super.onBackPressed, while this window still has focus.
        hideKeyboard();
        super.onBackPressed();
    }

    /**
     * Fragments and titles are kept in two lists that addFragment keeps aligned by position.
     */
    public final class SpeakersPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Only addFragment changes these lists, so they always have the same length, and index i
         * in titles labels index i in fragments.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public SpeakersPagerAdapter(FragmentManager manager) {
            super(manager);
            if (manager == null) {
                Intrinsics.checkParameterIsNotNull(manager, "manager");
                throw null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index past the end throws IndexOutOfBoundsException; the pager only asks for 0 to
            // getCount() - 1.
            return this.titles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from fragments alone, which is correct only because titles has the
            // same length.
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // addFragment rejects null, so the check here always passes for positions in range.
            Object fragment = this.fragments.get(position);
            Intrinsics.checkExpressionValueIsNotNull(fragment, "fragmentList[position]");
            return (Fragment) fragment;
        }

        /**
         * Both arguments must be non-null; a null one throws before either list changes.
         */
        public final void addFragment(Fragment fragment, String title) {
            if (fragment == null) {
                Intrinsics.checkParameterIsNotNull(fragment, "fragment");
                throw null;
            } else if (title != null) {
                // Both adds come after both null checks, so a failing call leaves the two lists
                // aligned.
                this.fragments.add(fragment);
                this.titles.add(title);
            } else {
                Intrinsics.checkParameterIsNotNull(title, "title");
                throw null;
            }
        }
    }

    // Caches looked-up views by id.
    public View findCachedViewById(int id) {
        // Created on first use, so the map exists before any lookup even though no constructor
        // sets it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A stored null reads the same as a missing entry, so an id with no view in the layout
        // calls findViewById again on every lookup.
        if (view != null) {
            return view;
        }
        // For example, the first call with ViewIds.searchBar goes to findViewById and stores the
        // EditText; the second call returns it straight from the map.
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}

/*
 * Shows two LinkingSessionsFragment pages for one event in a ViewPager tied to a TabLayout, one
 * created with true under the live sessions title and one with false under all sessions. onCreate
 * reads the event id from the intent, builds both fragments and the pager, and wires the search
 * bar and save button to SessionsSearchConsumer and SessionsSaveClickListener, which receive this
 * activity. The search subscription lives until onDestroy disposes it, and views are looked up
 * through a cache kept for the activity's life.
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
import com.brilatec.android.whitelabeled.notetaking.model.NoteSession;

import app.ids.ViewIds;
import app.whitelabel.android.core.notetaking.linking.LinkingSessionsFragment;
import app.whitelabel.android.core.notetaking.linking.SessionsSaveClickListener;
import app.whitelabel.android.core.notetaking.linking.SessionsSearchConsumer;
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

public final class LinkingSessionsActivity extends TranslucentActivity {
    /**
     * Created on first lookup and not cleared in this class, so each view id maps to the view
     * first found for it.
     */
    public HashMap viewCache;
    /**
     * Search-bar subscription from onCreate; stays null if onCreate did not get that far, which
     * onDestroy allows for.
     */
    public Disposable disposable;
    /**
     * Set in onCreate before any use; both fragments are created with it.
     */
    public String eventId;
    public LinkingSessionsFragment liveSessions;
    public LinkingSessionsFragment allSessions;
    public List<? extends NoteSession> sessions = CollectionsKt.emptyList();

    /**
     * Returns the all-sessions fragment, throwing an uninitialized-property exception if onCreate
     * has not created it; getLiveSessions does the same for the other tab.
     */
    public static final LinkingSessionsFragment getAllSessions(LinkingSessionsActivity activity) {
        LinkingSessionsFragment allSessions = activity.allSessions;
        if (allSessions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allSessions");
            throw null;
        }
        return allSessions;
    }

    public static final LinkingSessionsFragment getLiveSessions(LinkingSessionsActivity activity) {
        LinkingSessionsFragment liveSessions = activity.liveSessions;
        if (liveSessions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveSessions");
            throw null;
        }
        return liveSessions;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_linking);
        // The extra's key is the value of the event_id string resource, so the launching intent
        // must use that same resource; a missing extra throws here, ending onCreate.
        String eventIdExtra = getIntent().getStringExtra(getString(R.string.event_id));
        Intrinsics.checkExpressionValueIsNotNull(eventIdExtra, "intent.getStringExtra(ge\u2026tring(R.string.event_id))");
        this.eventId = eventIdExtra;
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ((Toolbar) findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LinkingSessionsActivity.this.onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        EditText editText = (EditText) findCachedViewById(ViewIds.searchBar);
        Intrinsics.checkExpressionValueIsNotNull(editText, "searchBar");
        editText.setHint(getString(R.string.tag_session_workshop));
        // Text changes are debounced by 200 ms so only a pause in typing reaches the consumer, and
        // skip(1) drops the first debounced value, normally the current text that textChanges
        // emits on subscribing. subscribeOn keeps the subscription on the main thread, which
        // RxBinding requires, and observeOn brings values back there, since debounce emits on its
        // own timer thread.
        this.disposable = RxTextView.textChanges((EditText) findCachedViewById(ViewIds.searchBar)).debounce(200, TimeUnit.MILLISECONDS).skip(1).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SessionsSearchConsumer(this));
        EditText editText2 = (EditText) findCachedViewById(ViewIds.searchBar);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "searchBar");
        UserMapper.setupClearButton(editText2);
        ((TextView) findCachedViewById(ViewIds.saveBtn)).setOnClickListener(new SessionsSaveClickListener(this));
        LinkingSessionsFragment.Companion companion = LinkingSessionsFragment.Companion;
        String currentEventId = this.eventId;
        if (currentEventId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventId");
            throw null;
        }
        // The boolean is the only difference between the two fragments: true goes with the live
        // sessions tab, false with all sessions.
        this.liveSessions = companion.newInstance(currentEventId, true);
        LinkingSessionsFragment.Companion companion2 = LinkingSessionsFragment.Companion;
        String currentEventId2 = this.eventId;
        if (currentEventId2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventId");
            throw null;
        }
        this.allSessions = companion2.newInstance(currentEventId2, false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        SessionsPagerAdapter sessionsPagerAdapter = new SessionsPagerAdapter(supportFragmentManager);
        LinkingSessionsFragment liveSessionsFragment = this.liveSessions;
        if (liveSessionsFragment != null) {
            String liveSessionsTitle = getString(R.string.live_sessions);
            Intrinsics.checkExpressionValueIsNotNull(liveSessionsTitle, "getString(R.string.live_sessions)");
            // Add order is tab order: live sessions is page 0 and all sessions page 1, each title
            // at its fragment's index.
            sessionsPagerAdapter.addFragment(liveSessionsFragment, liveSessionsTitle);
            LinkingSessionsFragment allSessionsFragment = this.allSessions;
            if (allSessionsFragment != null) {
                String allSessionsTitle = getString(R.string.all_sessions);
                Intrinsics.checkExpressionValueIsNotNull(allSessionsTitle, "getString(R.string.all_sessions)");
                sessionsPagerAdapter.addFragment(allSessionsFragment, allSessionsTitle);
                ViewPager viewPager = (ViewPager) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                // With only two pages, this limit keeps both fragments alive whichever tab is
                // shown, so the liveSessions and allSessions references stay the fragments the
                // pager displays.
                viewPager.setOffscreenPageLimit(2);
                ViewPager viewPager2 = (ViewPager) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager2, "viewPager");
                viewPager2.setAdapter(sessionsPagerAdapter);
                ((TabLayout) findCachedViewById(ViewIds.tabLayout)).setupWithViewPager((ViewPager) findCachedViewById(ViewIds.viewPager));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("allSessions");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("liveSessions");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.disposable;
        if (disposable == null) {
            return;
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    /**
     * Holds pages and titles in two parallel lists that addFragment fills together, so index i in
     * each belongs to the same page; getCount follows the fragment list.
     */
    public final class SessionsPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public SessionsPagerAdapter(FragmentManager manager) {
            super(manager);
            if (manager == null) {
                Intrinsics.checkParameterIsNotNull(manager, "manager");
                throw null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the titles added so far throws IndexOutOfBoundsException.
            return this.titles.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            Object fragment = this.fragments.get(position);
            Intrinsics.checkExpressionValueIsNotNull(fragment, "fragmentList[position]");
            return (Fragment) fragment;
        }

        /**
         * A null fragment or title throws before either list changes, so the two lists never
         * differ in length.
         */
        public final void addFragment(Fragment fragment, String title) {
            if (fragment == null) {
                Intrinsics.checkParameterIsNotNull(fragment, "fragment");
                throw null;
            } else if (title != null) {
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
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // A missing id is stored as null, which the null check above reads as a miss, so
        // findViewById runs again on each call for it.
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}

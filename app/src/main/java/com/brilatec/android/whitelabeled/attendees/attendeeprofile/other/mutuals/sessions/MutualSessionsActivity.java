/*
 * Shows the mutual sessions passed in through the launching intent as a vertical list, with a
 * title giving their count. Callers build that intent with Companion.createIntent, which stores
 * the list under "PARAM_LIST". onCreate reads the list back and creates a MutualSessionsAdapter.
 * It then attaches the adapter to the RecyclerView, copies the sessions into it and refreshes the
 * list. Every view lookup goes through findViewCached, which keeps each findViewById result in
 * viewCache, keyed by id.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.mutuals.sessions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brilatec.android.elaraby.R;

import app.core.modules.ui.base.activity.BaseActivity;
import app.ids.ViewIds;
import app.attendee.model2.AttendeeMutualSession;
import app.client.mobile.common.attendees.profile.other.mutuals.sessions.MutualSessionsAdapter;
import app.client.mobile.common.attendees.profile.other.mutuals.sessions.MutualSessionsBackClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MutualSessionsActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Holds the list read from the intent in onCreate; the initial empty list is only a default
     * until then.
     */
    public ArrayList<AttendeeMutualSession> sessions = new ArrayList<>();

    /**
     * Assigned in onCreate before any use, so the uninitialized-property checks below only throw
     * if that order changes.
     */
    public MutualSessionsAdapter sessionAdapter;

    /**
     * Maps each view id, boxed as an Integer, to its View; findViewCached creates it on first use.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_sessions);

        initToolbar();
        enableBackNavigation(true);

        ArrayList<AttendeeMutualSession> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("PARAM_LIST");
        // If the intent has no "PARAM_LIST" extra, this check throws, so the activity must be
        // started with an intent that carries the list, such as one from createIntent.
        Intrinsics.checkExpressionValueIsNotNull(parcelableArrayListExtra, "intent.getParcelableArrayListExtra(PARAM_LIST)");
        sessions = parcelableArrayListExtra;
        ((ImageView) findViewCached(ViewIds.backBtn)).setOnClickListener(new MutualSessionsBackClickListener(this));

        sessionAdapter = new MutualSessionsAdapter();

        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.sessionsRecyclerView);
        // false keeps items in natural, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MutualSessionsAdapter adapter = sessionAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        // Lets the RecyclerView re-measure itself when its content changes size.
        recyclerView.setHasFixedSize(false);

        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(ViewIds.mutualTitle);
        // Counts sessions from the intent list, so three sessions give "3 Mutual".
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "mutualTitle"); appCompatTextView.setText(new StringBuilder().append(this.sessions.size()).append(" Mutual").toString());

        adapter = sessionAdapter;
        if (adapter != null) {
            // toMutableList copies the sessions into a new list, so the adapter's items and
            // sessions are separate lists holding the same elements. The items are added after
            // setAdapter, which is why the notify call below is needed.
            adapter.items.addAll(CollectionsKt.toMutableList((Collection) this.sessions));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessionAdapter");
            throw null;
        }
        RecyclerView.Adapter observedAdapter = sessionAdapter;
        if (observedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionAdapter");
            throw null;
        }
        // tell the list that its data changed
        observedAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the cached view for id, or calls findViewById and caches the result. A null result
     * is stored too, but get then returns null again, so the next call for that id repeats the
     * lookup.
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
    public static Intent createIntent(Context context, ArrayList<AttendeeMutualSession> sessions) {
        return Companion.createIntent(context, sessions);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaults) {

        }

        /**
         * Throws through the Kotlin null checks if context or the list is null. Otherwise it
         * returns an explicit intent for this activity with the list under "PARAM_LIST", the key
         * onCreate reads.
         */
        public final Intent createIntent(Context context, ArrayList<AttendeeMutualSession> arrayList) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            } else if (arrayList != null) {
                Intent intent = new Intent(context, MutualSessionsActivity.class);
                intent.putParcelableArrayListExtra("PARAM_LIST", arrayList);
                return intent;
            } else {
                Intrinsics.checkParameterIsNotNull(arrayList, "sessions");
                throw null;
            }
        }
    }
}

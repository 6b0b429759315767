/*
 * Shows one group of an event's leads. It reads the event, filters and group details from the
 * launching intent, shows the group title, and places a lead list fragment built from those values
 * in the container. After the fragment transaction is committed, it starts a separate lead-count
 * request whose result is kept in leadsCount. The filter and export icons get listeners
 * constructed with this activity.
 */
package com.brilatec.android.whitelabeled.solvera.viewallleads;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ViewIds;
import app.leads.list2.LeadsListFragment;
import app.leads.usecase.LeadsListUseCase;
import app.leads.viewall.ExportButtonClickListener;
import app.leads.viewall.FilterIconClickListener;
import app.ui.actions.TranslucentActivity;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.models.LeadsCount;

import java.util.HashMap;

import android.support.v4.app.FragmentTransaction;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import kotlin.collections.ArraysKt;

public final class ViewAllLeadsActivity extends TranslucentActivity {
  /**
   * Stays null until the count request emits, so any reader must allow for that.
   */
  public LeadsCount leadsCount;
  public LeadsListFragment viewAllLeadsFragment;
  public String eventId;
  /**
   * Defaults are overwritten in onCreate; each extra must be present or it throws, so starting
   * this screen requires all eight extras.
   */
  public int[] rateFilter = new int[0];
  public String groupBy = "";
  public String groupKey = "";
  public String groupTitle = "";
  public String searchKeyword = "*";
  public String leadListType = "";
  public String membershipId = "";
  /**
   * Maps view ids to views already looked up, and is created on first use by
   * _$_findCachedViewById.
   */
  public HashMap _$_findViewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_viewall_leads);
    // The toolbar must become the action bar before getSupportActionBar is read, so that the up
    // arrow is enabled on it.
    setSupportActionBar((Toolbar) _$_findCachedViewById(ViewIds.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Each extra is checked right after it is read, and a missing one throws inside onCreate. The
    // title extra uses the literal key "groupTitle", unlike the others.
    String eventIdExtra = getIntent().getStringExtra("KEY_EVENT_ID");
    Intrinsics.checkExpressionValueIsNotNull(eventIdExtra, "intent.getStringExtra(Co\u2026ants.Extras.KEY_EVENT_ID)");
    this.eventId = eventIdExtra;
    String leadListTypeExtra = getIntent().getStringExtra("KEY_LEAD_LIST_TYPE");
    Intrinsics.checkExpressionValueIsNotNull(leadListTypeExtra, "intent.getStringExtra(Co\u2026xtras.KEY_LEAD_LIST_TYPE)");
    this.leadListType = leadListTypeExtra;
    String searchKeywordExtra = getIntent().getStringExtra("KEY_SEARCH_KEYWORD");
    Intrinsics.checkExpressionValueIsNotNull(searchKeywordExtra, "intent.getStringExtra(Co\u2026xtras.KEY_SEARCH_KEYWORD)");
    this.searchKeyword = searchKeywordExtra;
    String groupByExtra = getIntent().getStringExtra("KEY_LEAD_GROUP_BY");
    Intrinsics.checkExpressionValueIsNotNull(groupByExtra, "intent.getStringExtra(Co\u2026Extras.KEY_LEAD_GROUP_BY)");
    this.groupBy = groupByExtra;
    String groupKeyExtra = getIntent().getStringExtra("KEY_LEAD_GROUP_KEY");
    Intrinsics.checkExpressionValueIsNotNull(groupKeyExtra, "intent.getStringExtra(Co\u2026xtras.KEY_LEAD_GROUP_KEY)");
    this.groupKey = groupKeyExtra;
    int[] rateFilterExtra = getIntent().getIntArrayExtra("KEY_LEAD_RATE_FILTER");
    Intrinsics.checkExpressionValueIsNotNull(rateFilterExtra, "intent.getIntArrayExtra(\u2026ras.KEY_LEAD_RATE_FILTER)");
    this.rateFilter = rateFilterExtra;
    String membershipIdExtra = getIntent().getStringExtra("KEY_MEMBERSHIP_ID");
    Intrinsics.checkExpressionValueIsNotNull(membershipIdExtra, "intent.getStringExtra(Co\u2026Extras.KEY_MEMBERSHIP_ID)");
    this.membershipId = membershipIdExtra;
    String groupTitleExtra = getIntent().getStringExtra("groupTitle");
    Intrinsics.checkExpressionValueIsNotNull(groupTitleExtra, "intent.getStringExtra(\"groupTitle\")");
    this.groupTitle = groupTitleExtra;
    TextView groupNameView = (TextView) _$_findCachedViewById(ViewIds.groupName);
    Intrinsics.checkExpressionValueIsNotNull(groupNameView, "groupName");
    groupNameView.setText(this.groupTitle);
    ((ImageView) _$_findCachedViewById(ViewIds.filterIcon)).setOnClickListener(new FilterIconClickListener(this));
    ((ImageView) _$_findCachedViewById(ViewIds.exportBtn)).setOnClickListener(new ExportButtonClickListener(this));
    LeadsListFragment.Companion factory = LeadsListFragment.Companion;
    String currentEventId = this.eventId;
    if (currentEventId == null) {
      Intrinsics.throwUninitializedPropertyAccessException("eventId");
      throw null;
    }

    // The fragment receives seven of the eight intent values; it does not get the group title,
    // which this activity shows itself.
    this.viewAllLeadsFragment = factory.newInstance(currentEventId, this.leadListType, this.searchKeyword, this.groupBy, this.groupKey, this.rateFilter, this.membershipId);
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    LeadsListFragment fragment = this.viewAllLeadsFragment;
    if (fragment == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewAllLeadsFragment");
      throw null;
    }

    // replace removes any fragment already in the container and tags the new one VIEW_ALL.
    transaction.replace(R.id.container, fragment, "VIEW_ALL");
    transaction.commit();
    String eventIdForCount = this.eventId;
    if (eventIdForCount == null) {
      Intrinsics.throwUninitializedPropertyAccessException("eventId");
      throw null;
    }

    // The count uses only event, keyword, rate and type, not the group or membership filters. The
    // int array is boxed to Integer[] for the use case.
    this.loadLeads(eventIdForCount, this.searchKeyword, ArraysKt.toTypedArray(this.rateFilter), this.leadListType);
  }

  public final void loadLeads(String eventId, String searchKeyword, Integer[] rate, String type) {
    LeadsListUseCase useCase = LeadsListUseCase.INSTANCE;
    // Each emitted count overwrites leadsCount. Errors go to ErrorLogger and then to the empty
    // error consumer, so a failed count leaves the previous value in place.
    Disposable disposable = useCase.getLeadsCount(eventId, searchKeyword, rate, type).doOnNext(new Consumer() {
      @Override
      public void accept(Object o) {
        LeadsCount count = (LeadsCount) o;
        ViewAllLeadsActivity activity = ViewAllLeadsActivity.this;
        Intrinsics.checkExpressionValueIsNotNull(count, "leadsCount");
        activity.leadsCount = count;
      }
    }).doOnError(ErrorLogger.INSTANCE).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    Intrinsics.checkExpressionValueIsNotNull(disposable, "LeadsListUseCase.getLead\u2026             .subscribe()");
    // The subscription is handed to the use case's addDisposable rather than held by this
    // activity, so its disposal depends on the use case.
    useCase.addDisposable(disposable);
  }

  public View _$_findCachedViewById(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap<>();
    }

    // A view that was not found is stored as null, and because get also returns null for it, the
    // lookup is retried on every call.
    View view = (View) this._$_findViewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }
}

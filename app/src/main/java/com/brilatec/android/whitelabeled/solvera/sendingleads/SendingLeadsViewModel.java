package com.brilatec.android.whitelabeled.solvera.sendingleads;

import android.arch.lifecycle.LiveData;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.leads.usecase.LeadProfileUseCase;

import java.util.List;

import l0.a.b.n;
import l0.a.b.t;

import o0.c.f;

import q0.r.b.i;

/**
 * Exposes the export outcome as LiveData: true on a non-null result list, false on error.
 */
public final class SendingLeadsViewModel extends t {
  public final String tag = SendingLeadsViewModel.class.getSimpleName();
  public final LeadProfileUseCase dependencies;
  public final n<Boolean> exportResult;

  public SendingLeadsViewModel() {
    LeadProfileUseCase.Companion companion = LeadProfileUseCase.Companion;
    BrilatecApplication context = BrilatecApplication.instance;
    i.a(context, "BrilatecApplication.getContext()");
    // The use case is taken from the application instance, so creating this view model needs the
    // application set up first.
    dependencies = companion.getInstance(context);
    exportResult = new n<>();
  }

  public final LiveData<Boolean> getExportResultLiveData() {
    return exportResult;
  }

  public final void exportLeads(String eventId, String searchKeyword, List<Integer> rate, String leadType,
      String subject, List<String> emails) {
    if (eventId == null) {
      i.a("eventId");
      throw null;
    }
    if (searchKeyword == null) {
      i.a("searchKeyword");
      throw null;
    }
    if (rate == null) {
      i.a("rate");
      throw null;
    }
    if (leadType == null) {
      // The null message names "type", not leadType.
      i.a("type");
      throw null;
    }
    if (subject == null) {
      i.a("subject");
      throw null;
    }
    if (emails == null) {
      i.a("emails");
      throw null;
    }
    LeadProfileUseCase dependencies = this.dependencies;
    // Work runs on the use case's io scheduler and results are delivered on its ui scheduler, so
    // exportResult is posted from the ui side.
    f rxChain = dependencies.repository.leadsRepository
        .exportLeads(eventId, searchKeyword, rate, leadType, subject, emails)
        .b(dependencies.ioScheduler)
        .a(dependencies.uiScheduler);
    i.a(rxChain, "leadsRepository.exportLe\u2026     .observeOn(uiThread)");
    rxChain.b(new o0.c.e0.f() {
      @Override
      public void a(Object o) {
        List list = (List) o;
        // A null list counts as failure, the same as an error.
        exportResult.b(list != null);
      }
    }).a(new o0.c.e0.f() {
      @Override
      public void a(Object o) {
        Throwable throwable = (Throwable) o;
        if (throwable == null) {
          i.a("throwable");
          throw null;
        }
        exportResult.b(false);
        String tag = SendingLeadsViewModel.this.tag;
        throwable.getMessage();
        // The error path posts false before the tag and message are read.
        f.d();
      }
    }).b();
  }

  /**
   * Clears disposables held by the shared use case, which may hold more than this view model's
   * subscriptions.
   */
  @Override
  public void a() {
    dependencies.disposables.a();
  }
}

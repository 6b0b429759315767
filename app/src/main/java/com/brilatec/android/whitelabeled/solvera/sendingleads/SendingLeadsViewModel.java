/*
 * Emails a filtered set of an event's leads to a list of addresses and reports success or failure
 * to the UI through a LiveData of Boolean. The use case resolved in the constructor supplies the
 * repository, the IO and UI schedulers, and the disposables that onCleared clears. Callers observe
 * getExportResultLiveData and then call exportLeads, and each call starts its own request.
 */
package com.brilatec.android.whitelabeled.solvera.sendingleads;

import android.arch.lifecycle.LiveData;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.leads.usecase.LeadProfileUseCase;

import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class SendingLeadsViewModel extends ViewModel {
  public final String tag = SendingLeadsViewModel.class.getSimpleName();
  public final LeadProfileUseCase dependencies;
  public final MutableLiveData<Boolean> exportResult;

  public SendingLeadsViewModel() {
    LeadProfileUseCase.Companion companion = LeadProfileUseCase.Companion;
    BrilatecApplication context = BrilatecApplication.instance;
    Intrinsics.checkExpressionValueIsNotNull(context, "BrilatecApplication.getContext()");
    // The application instance must already exist, because a null instance throws before the use
    // case is looked up.
    dependencies = companion.getInstance(context);
    exportResult = new MutableLiveData<>();
  }

  public final LiveData<Boolean> getExportResultLiveData() {
    return exportResult;
  }

  public final void exportLeads(String eventId, String searchKeyword, List<Integer> rate, String leadType,
      String subject, List<String> emails) {
    if (eventId == null) {
      Intrinsics.checkParameterIsNotNull(eventId, "eventId");
      throw null;
    }
    if (searchKeyword == null) {
      Intrinsics.checkParameterIsNotNull(searchKeyword, "searchKeyword");
      throw null;
    }
    if (rate == null) {
      Intrinsics.checkParameterIsNotNull(rate, "rate");
      throw null;
    }
    if (leadType == null) {
      Intrinsics.checkParameterIsNotNull(leadType, "type");
      throw null;
    }
    if (subject == null) {
      Intrinsics.checkParameterIsNotNull(subject, "subject");
      throw null;
    }
    if (emails == null) {
      Intrinsics.checkParameterIsNotNull(emails, "emails");
      throw null;
    }
    LeadProfileUseCase dependencies = this.dependencies;
    // The export runs on the IO scheduler and its results arrive on the UI scheduler, which lets
    // the callbacks below call setValue directly.
    Flowable rxChain = dependencies.getRepository()
        .exportLeads(eventId, searchKeyword, rate, leadType, subject, emails)
        .subscribeOn(dependencies.ioThread)
        .observeOn(dependencies.uiThread);
    Intrinsics.checkExpressionValueIsNotNull(rxChain, "leadsRepository.exportLe\u2026     .observeOn(uiThread)");
    rxChain.doOnNext(new Consumer() {
      @Override
      public void accept(Object o) {
        List list = (List) o;
        // Any emitted list, including an empty one, is reported as true.
        exportResult.setValue(list != null);
      }
    }).doOnError(new Consumer() {
      @Override
      public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        if (throwable == null) {
          Intrinsics.checkParameterIsNotNull(throwable, "throwable");
          throw null;
        }
        // An error reports false to observers and then reaches the empty error consumer passed to
        // subscribe, so it does not propagate further.
        exportResult.setValue(false);
        String tag = SendingLeadsViewModel.this.tag;
        throwable.getMessage();
        Flowable.empty();
      }
    }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
  }

  @Override
  public void onCleared() {
    // Clears the disposables held by the use case when this ViewModel is destroyed.
    dependencies.disposables.clear();
  }
}

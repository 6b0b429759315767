/*
 * Loads the user's exhibitor role for an event and publishes the outcome as a ScannerSelectorState
 * through roleResult. loadExhibitorRole first posts NETWORK_ERROR or LOADING, then subscribes to
 * the shared MembershipManager's role stream. Each emitted MembershipModel is sorted into
 * admin/team member or neither, and any error is mapped by handleError. Subscriptions go into the
 * manager's disposable container, which onCleared empties.
 */
package com.brilatec.android.whitelabeled.scannerselector;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.solvera.models.MembershipModel;
import com.brilatec.android.whitelabeled.solvera.models.MembershipRole;

import g.a.a.a.resource.Resource;
import app.leads.usecase.MembershipManager;
import app.navigation.StringUtils;
import g.app.android.client.scannerselector.ScannerSelectorState;
import app.resources.error.ApiException;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import kotlin.text.StringsKt;

public final class ScannerSelectorViewModel extends ViewModel {

    /**
     * Shared MembershipManager instance, so the disposables cleared in onCleared belong to that
     * shared object.
     */
    public final MembershipManager useCase;
    /**
     * Single output channel: every state, loaded model and error message is posted here as a
     * Resource of state, data and message.
     */
    public final MutableLiveData<Resource<ScannerSelectorState, MembershipModel>> roleResult = new MutableLiveData<>();

    public ScannerSelectorViewModel() {
        useCase = MembershipManager.INSTANCE;
    }

    /**
     * Static accessor that returns the same LiveData as getRoleResult.
     */
    public static final MutableLiveData roleResultOf(ScannerSelectorViewModel model) {
        return model.roleResult;
    }

    public final MutableLiveData<Resource<ScannerSelectorState, MembershipModel>> getRoleResult() { return roleResult; }

    public final void loadExhibitorRole(String eventId) {
        if (!StringUtils.Companion.isNetworkAvailable(BrilatecApplication.instance)) {
            // Offline still falls through to the request below, so a later emission or error
            // replaces this NETWORK_ERROR state.
            roleResult.setValue(new Resource(ScannerSelectorState.NETWORK_ERROR, null, null));
        }
        else {
            roleResult.setValue(new Resource(ScannerSelectorState.LOADING, null, null));
        }

        // The role check lives in doOnNext and the error mapping in doOnError, so subscribe passes
        // no-op consumers. The empty error consumer absorbs the error after handleError has posted
        // it.
        Disposable disposable = useCase.getExhibitorRole(eventId)
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        MembershipModel model = (MembershipModel) o;
                        // Only admins and team members may use the scanner
                        if (!StringsKt.equals(model.getRole(), MembershipRole.ADMIN.getRole(), true)
                                && !StringsKt.equals(model.getRole(), MembershipRole.TEAM_MEMBER.getRole(), true)) {
                            roleResult.setValue(new Resource(ScannerSelectorState.NOT_ADMIN_NOR_MEMBER, null, null));
                        } else {
                            // Only this branch carries the MembershipModel as data; every other
                            // state posts null data.
                            roleResult.setValue(new Resource(ScannerSelectorState.ADMIN_OR_MEMBER, model, null));
                        }
                    }
                }).doOnError(new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable it = (Throwable) o;
                handleError(it);
            }
        })
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        // Registering the disposable lets onCleared dispose the subscription when the ViewModel
        // goes away.
        useCase.addDisposable(disposable);
    }

    /**
     * Maps a failure to a state, keeping the ApiException message for display; non-API errors
     * become UNKNOWN_ERROR with the throwable's own message.
     */
    public final void handleError(Throwable it) {
        if (it instanceof ApiException) {
            ApiException error = (ApiException) it;
            switch (error.errorType) {

                case NETWORK_ERROR:
                    roleResult.setValue(new Resource(ScannerSelectorState.NETWORK_ERROR, null, error.errorMessage));
                    break;

                case SERVER_ERROR:
                    roleResult.setValue(new Resource(ScannerSelectorState.SERVER_ERROR, null, error.errorMessage));
                    break;

                case NOT_FOUND:
                    // A NOT_FOUND response is reported as the user having no admin or member role,
                    // not as a failure.
                    roleResult.setValue(new Resource(ScannerSelectorState.NOT_ADMIN_NOR_MEMBER, null, error.errorMessage));
                    break;
                default:
                    // Any other ApiException type is shown as a server error.
                    roleResult.setValue(new Resource(ScannerSelectorState.SERVER_ERROR, null, error.errorMessage));
                    break;
            }
        }
        else {
            roleResult.setValue(new Resource(ScannerSelectorState.UNKNOWN_ERROR, null, it.getMessage()));
        }
    }

    @Override
    public void onCleared() {
        useCase.disposables.clear();
    }
}

package com.brilatec.android.whitelabeled.scannerselector;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.solvera.models.MembershipModel;
import com.brilatec.android.whitelabeled.solvera.models.MembershipRole;

import g.a.a.a.resource.Resource;
import app.leads.usecase.MembershipManager;
import app.navigation.StringUtils;
import g.app.android.client.scannerselector.ScannerSelectorState;
import app.mobile.core.platform.common.error.ApiException;

import l0.a.b.n;
import l0.a.b.t;

import o0.c.e0.f;

/**
 * Exposes the exhibitor-role lookup as a stream of Resource states on roleResult; subscriptions
 * are held by the shared MembershipManager and cleared when this model is cleared.
 */
public final class ScannerSelectorViewModel extends t {

    public final MembershipManager useCase;
    public final n<Resource<ScannerSelectorState, MembershipModel>> roleResult = new n<>();

    public ScannerSelectorViewModel() {
        useCase = MembershipManager.INSTANCE;
    }

    public static final n roleResultOf(ScannerSelectorViewModel model) {
        return model.roleResult;
    }

    public final n<Resource<ScannerSelectorState, MembershipModel>> getRoleResult() { return roleResult; }

    public final void loadExhibitorRole(String eventId) {
        // Without a network the state goes to NETWORK_ERROR, but the request below is still
        // started, so a later success or error state can replace it.
        if (!StringUtils.Companion.isNetworkAvailable(BrilatecApplication.context)) {
            roleResult.b(new Resource(ScannerSelectorState.NETWORK_ERROR, null, null));
        }
        else {
            roleResult.b(new Resource(ScannerSelectorState.LOADING, null, null));
        }

        o0.c.c0.b disposable = useCase.getExhibitorRole(eventId)
                .b(new f() {
                    @Override
                    public void a(Object o) {
                        MembershipModel model = (MembershipModel) o;
                        // Only admins and team members may use the scanner
                        if (!q0.v.g_2.a(model.getRole(), MembershipRole.ADMIN.getRole(), true)
                                && !q0.v.g_2.a(model.getRole(), MembershipRole.TEAM_MEMBER.getRole(), true)) {
                            roleResult.b(new Resource(ScannerSelectorState.NOT_ADMIN_NOR_MEMBER, null, null));
                        } else {
                            roleResult.b(new Resource(ScannerSelectorState.ADMIN_OR_MEMBER, model, null));
                        }
                    }
                }).a(new f() {
            @Override
            public void a(Object o) {
                Throwable it = (Throwable) o;
                handleError(it);
            }
        })
                .b();
        useCase.addDisposable(disposable);
    }

    /**
     * Maps a failure to a screen state; a NOT_FOUND membership is shown as not admin nor member
     * rather than as an error, and unlisted API error types count as SERVER_ERROR.
     */
    public final void handleError(Throwable it) {
        if (it instanceof ApiException) {
            ApiException error = (ApiException) it;
            switch (error.errorType) {

                case NETWORK_ERROR:
                    roleResult.b(new Resource(ScannerSelectorState.NETWORK_ERROR, null, error.errorMessage));
                    break;

                case SERVER_ERROR:
                    roleResult.b(new Resource(ScannerSelectorState.SERVER_ERROR, null, error.errorMessage));
                    break;

                case NOT_FOUND:
                    roleResult.b(new Resource(ScannerSelectorState.NOT_ADMIN_NOR_MEMBER, null, error.errorMessage));
                    break;
                default:
                    roleResult.b(new Resource(ScannerSelectorState.SERVER_ERROR, null, error.errorMessage));
                    break;
            }
        }
        else {
            roleResult.b(new Resource(ScannerSelectorState.UNKNOWN_ERROR, null, it.getMessage()));
        }
    }

    @Override
    public void a() {
        useCase.disposables.a();
    }
}

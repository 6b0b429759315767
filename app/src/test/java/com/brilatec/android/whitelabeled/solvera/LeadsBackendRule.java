/*
 * Extends BackendRule to prepare every test that uses it. After the base setup, it routes Rx io
 * and main-thread scheduling onto the trampoline scheduler. It then stores a signed-in user and
 * token through NetworkUtils and exposes the application Context. after resets both Rx hooks
 * before the base teardown, so no override carries into the next test. offline lets a test take
 * the network away.
 */
package com.brilatec.android.whitelabeled.solvera;

import android.content.Context;
import android.net.ConnectivityManager;

import com.brilatec.android.whitelabeled.data.User;

import app.navigation.NetworkUtils;
import backend.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in with Alice (u-1, admin of exhibitor ex-1 at ev-1) signed in; the app's
 * background and main schedulers run in place so each step has finished when the test reads it.
 */
public class LeadsBackendRule extends BackendRule {
    /**
     * This Context is set only in before, so it is null until the rule has run.
     */
    public Context context;

    @Override
    protected void before() throws Throwable {
        super.before();
        // The trampoline scheduler runs each task on the calling thread, so work on io or main
        // finishes before the call that scheduled it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        User alice = new User("u-1", "Alice Adams", "alice", null);
        alice.setCompany("Acme");
        NetworkUtils.storeUser(alice, context);
        // The token is saved for the same user id that the tests pass as the lead owner.
        NetworkUtils.saveUserToken("token-u-1", context);
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        super.after();
    }

    public void offline() {
        // With no active NetworkInfo the app sees no connection; PendingLeadsTest restores
        // connectivity by putting the saved info back.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}

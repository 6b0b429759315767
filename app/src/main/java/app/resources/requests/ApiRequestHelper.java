/*
 * View model that builds the notification-stats request to run on the io scheduler and be observed
 * on the Android main thread, both passed to RxViewModel. fetchNotificationsStats wraps that
 * Single in a StatsRequest: the caller sets a success handler, calls build to subscribe, and
 * passes the Disposable to setSubscription. compositeDisposable and subscriptions are both the
 * same object as the inherited disposables.
 */
package app.resources.requests;

import com.brilatec.android.core.notifications.NotificationsStats;
import com.brilatec.android.core.notifications.NotificationsStatsApi;

import app.ui.arch.viewmodel.RxViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Fetches the notification counts (for the unread badge) of an event or an organisation, off the
 * main thread, delivering on it. Callers keep the subscription here so that it ends with them.
 */
public final class ApiRequestHelper extends RxViewModel {
    public final NotificationsStatsApi api;
    public final CompositeDisposable compositeDisposable = disposables;
    public final CompositeDisposable subscriptions = disposables;

    public ApiRequestHelper(NotificationsStatsApi api) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.api = api;
    }

    public Single<Response<NotificationsStats>> getNotificationsStats(String eventId, String organizationId) {
        return api.getNotificationStats(eventId, organizationId).subscribeOn(workerThread).observeOn(uiThread);
    }

    public StatsRequest fetchNotificationsStats(String eventId, String organizationId) {
        return new StatsRequest(getNotificationsStats(eventId, organizationId));
    }

    /**
     * A stats request given its success handler before build() subscribes it. A failed request
     * is only logged, so the badge keeps what it showed.
     */
    public static final class StatsRequest {
        private final Single<Response<NotificationsStats>> request;
        /**
         * The default handler does nothing, so calling build without onSuccess still sends the
         * request and drops the answer.
         */
        private Consumer<Response<NotificationsStats>> successHandler = response -> { };

        StatsRequest(Single<Response<NotificationsStats>> request) {
            this.request = request;
        }

        public StatsRequest onSuccess(Consumer<Response<NotificationsStats>> handler) {
            // A later call replaces the earlier handler and returns the same builder for chaining.
            successHandler = handler;
            return this;
        }

        public Disposable build() {
            // Retrofit hands HTTP error codes to the success handler as a Response, so only
            // transport or conversion failures are printed here, and supplying this error consumer
            // keeps them away from RxJava's global error handler.
            return request.subscribe(successHandler, Throwable::printStackTrace);
        }
    }

    public void setSubscription(Disposable subscription) {
        addDisposable(subscription);
    }
}

package g.app.android.client.messaging.repository;

import android.content.Context;

import com.brilatec.android.whitelabeled.messaging.data.entities.UnreadCount;

import app.messaging.remote.MessagingApiClient;
import app.ui.arch.viewmodel.RxViewModel;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Reads the logged-in user's unread messages count for an event (the home screen's messages
 * badge); the request runs on the io scheduler and answers on the main thread.
 */
public final class UnreadCountRepository extends RxViewModel {

    public UnreadCountRepository() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public final Single<Response<UnreadCount>> getUnreadCount(Context context, String eventId) {
        return MessagingApiClient.Companion.getInstance(context).api.getMessagesUnreadCount(eventId)
                .subscribeOn(workerThread)
                .observeOn(uiThread);
    }
}

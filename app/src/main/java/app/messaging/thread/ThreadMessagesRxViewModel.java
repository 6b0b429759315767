/*
 * View model that holds the thread messages repository and hands RxViewModel the io scheduler and
 * the Android main-thread scheduler.
 */
package app.messaging.thread;

import app.messaging.remote.ThreadMessagesRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui.arch.viewmodel.RxViewModel;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadMessagesRxViewModel extends RxViewModel {
    public final ThreadMessagesRepository repo;

    public ThreadMessagesRxViewModel(ThreadMessagesRepository threadMessagesRepository) {
        this(threadMessagesRepository, Schedulers.io());
    }

    // Takes the io scheduler once so it can feed both super arguments.
    private ThreadMessagesRxViewModel(ThreadMessagesRepository threadMessagesRepository, Scheduler ioScheduler) {
        super(ioScheduler, AndroidSchedulers.mainThread());
        // A null repository fails fast with Kotlin's parameter-null exception before the field is
        // set.
        if (threadMessagesRepository == null) {
            Intrinsics.checkParameterIsNotNull(threadMessagesRepository, "threadMessagesRepo");
            throw null;
        }
        repo = threadMessagesRepository;
    }
}

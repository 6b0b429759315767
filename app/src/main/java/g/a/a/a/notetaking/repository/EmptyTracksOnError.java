package g.a.a.a.notetaking.repository;

import com.brilatec.android.whitelabeled.data.AgendaTrack;

import org.reactivestreams.Publisher;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * A failed server request gives no tracks instead of an error, so the tracks already on the
 * device stay shown when offline.
 */
public final class EmptyTracksOnError implements Function<Throwable, Publisher<List<AgendaTrack>>> {

    public static final EmptyTracksOnError INSTANCE = new EmptyTracksOnError();

    private EmptyTracksOnError() {
    }

    @Override
    public Publisher<List<AgendaTrack>> apply(Throwable throwable) {
        return Flowable.empty();
    }
}

/*
 * Converts a list of API event records into a new list of EventModel objects, one per record and
 * in the same order, keeping each event's large avatar and large cover values. It is used through
 * the shared INSTANCE as an RxJava Function, so it can stand in any step that takes one.
 */
package app.core.lib.main.events.list;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.eventslist.data.EventModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Function;

public final class EventEntityMapper<T, R> implements Function<T, R> {
    public static final EventEntityMapper INSTANCE = new EventEntityMapper<>();

    @Override
    public Object apply(Object value) {
        // The input must be a List of EventApiV2 or the casts throw ClassCastException; an empty
        // list gives an empty result list.
        Collection collection = (List) value;
        List arrayList = new ArrayList<>();
        for (EventApiV2 eventApiV2 : (Collection<EventApiV2>) collection) {
            String id = eventApiV2.getId();
            String name = eventApiV2.getName();
            String timeState = eventApiV2.getTimeState();
            String location = eventApiV2.getLocation();
            Date startDate = eventApiV2.getStartDate();
            Date endDate = eventApiV2.getEndDate();
            Avatar avatar = eventApiV2.getAvatar();
            // Avatar and cover are dereferenced without checks, so one event with a null avatar or
            // cover throws NullPointerException and ends the whole mapping.
            String avatarLarge = avatar.getLarge();
            Avatar cover = eventApiV2.getCover();
            String coverLarge = cover.getLarge();
            // The constructor takes location before the two dates and timeState after them, which
            // differs from the order the getters are read above.
            arrayList.add(new EventModel(id, name, location, startDate, endDate, timeState, avatarLarge, coverLarge));
        }
        return arrayList;
    }
}

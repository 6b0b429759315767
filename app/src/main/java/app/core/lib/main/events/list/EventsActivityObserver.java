/*
 * Adapts the lifecycle Observer callback into a static call on EventsListActivity, passing the
 * held activity together with each emitted value.
 */
package app.core.lib.main.events.list;

import android.arch.lifecycle.Observer;

import com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity;

import g.a.a.a.resource.Resource;

/**
 * Forwards each LiveData value to EventsListActivity.onStateChanged; values must be Resource
 * instances.
 */
public final class EventsActivityObserver<T> implements Observer {
    /**
     * Held for the observer's lifetime and passed as the first argument of every onStateChanged
     * call.
     */
    public final EventsListActivity activity;

    @Override
    public void onChanged(Object value) {
        Resource resource = (Resource) value;
        EventsListActivity.onStateChanged(activity, resource);
    }

    public EventsActivityObserver(EventsListActivity eventsListActivity) {
        this.activity = eventsListActivity;
    }
}

/*
 * Forwards each LiveData value from the events view model to EventsFragment.handleState, casting
 * it to Resource; the fragment it holds is its only state.
 */
package app.core.lib.main.events.list;

import android.arch.lifecycle.Observer;

import g.a.a.a.resource.Resource;

public final class EventsStateObserver<T> implements Observer {
    public final EventsFragment fragment;

    @Override
    public void onChanged(Object value) {
        Resource resource = (Resource) value;
        EventsFragment.access$handleState(fragment, resource);
    }

    public EventsStateObserver(EventsFragment eventsFragment) {
        this.fragment = eventsFragment;
    }
}

/*
 * Wraps the events API interface made by ApiClient, so repositories can take it as one dependency.
 */
package app.core.lib.main.events.data.repository;

import com.brilatec.android.whitelabeled.eventslist.data.EventsApi;

import g.a.a.a.network.ApiClient;

/**
 * Holds the events endpoints of the shared API client.
 */
public final class EventsComponent {

    public final EventsApi eventsApi;

    public EventsComponent(EventsApi eventsApi) {
        this.eventsApi = eventsApi;
    }

    /**
     * Builds a fresh component on each call; nothing here caches it.
     */
    public static EventsComponent getInstance(ApiClient apiClient) {
        return new EventsComponent(apiClient.getService(EventsApi.class));
    }
}

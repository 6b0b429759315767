/*
 * Creates one remote meetings source from a context and exposes it under two names.
 */
package app.core.ui.main.meetings.usecase;

import android.content.Context;

/**
 * Where the meetings use cases get their data: the meetings endpoints of the event API. The
 * request screen calls the source its dataSource, the list and details screens its api; both are
 * the same object.
 */
public final class MeetingsRepository {

    public final MeetingsRemoteSource api;
    public final MeetingsRemoteSource dataSource;

    public MeetingsRepository(Context context) {
        this.api = new MeetingsRemoteSource(context);
        // An alias, not a second source: both fields point to the same object.
        this.dataSource = api;
    }
}

/*
 * Supplies, for a given context, the cast options and the list of g_2 sessions.
 */
package cast.framework;

import android.content.Context;

import cast.framework.g_2;

import java.util.List;

public interface OptionsProvider {
    List<g_2> getSessions(Context context);

    CastOptions getCastOptions(Context context);
}

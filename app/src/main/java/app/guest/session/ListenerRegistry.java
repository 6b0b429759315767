/*
 * Holds one shared set of ToggleListener objects; the LinkedHashSet keeps registration order and
 * ignores a listener added twice.
 */
package app.guest.session;

import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerRegistry {

    public Set<ToggleListener> listeners = new LinkedHashSet<>();
    public static ListenerRegistry instance;

    public static ListenerRegistry getInstance() {

        if (instance == null)
            instance = new ListenerRegistry();

        return instance;
    }
}

package app.passcode.ui;

import com.brilatec.android.whitelabeled.eventslist.passcode.EventPassKeyActivity;

import app.resources.data.state.Resource;

import l0.a.b.o;

/**
 * Observer for passcode state changes.
 * Forwards every passcode state resource to the activity.
 */
public final class PasscodeStateObserver<T> implements o {
    public final EventPassKeyActivity activity;

    @Override
    public void a(Object state) {
        // Unlike the exhibitor observers, there is no null check here, so a null state is passed
        // to the activity as is.
        Resource resource = (Resource) state;
        EventPassKeyActivity.forwardResource(this.activity, resource);
    }

    public PasscodeStateObserver(EventPassKeyActivity activity) {
        this.activity = activity;
    }
}

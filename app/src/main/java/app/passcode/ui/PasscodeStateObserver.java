package app.passcode.ui;

import com.brilatec.android.whitelabeled.eventslist.passcode.EventPassKeyActivity;

import g.a.a.a.resource.Resource;

import android.arch.lifecycle.Observer;

/**
 * Observer for passcode state changes.
 * Forwards every passcode state resource to the activity.
 */
public final class PasscodeStateObserver<T> implements Observer {
    public final EventPassKeyActivity activity;

    @Override
    public void onChanged(Object state) {
        // Unlike the exhibitor observers, there is no null check here, so a null state is passed
        // to the activity as is.
        Resource resource = (Resource) state;
        EventPassKeyActivity.deliverResource(this.activity, resource);
    }

    public PasscodeStateObserver(EventPassKeyActivity activity) {
        this.activity = activity;
    }
}

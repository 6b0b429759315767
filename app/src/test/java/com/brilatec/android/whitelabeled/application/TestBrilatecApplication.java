package com.brilatec.android.whitelabeled.application;

import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

import java.lang.reflect.Constructor;

/**
 * The Application of every test (robolectric.properties): Robolectric keeps static fields from one
 * test to the next, so the singletons a new process would start without are made anew here
 * before the app's own onCreate runs.
 */
public class TestBrilatecApplication extends BrilatecApplication {

    @Override
    public void onCreate() {
        instance = this;
        currentUser = null;
        g.a.a.a.network.ApiClient.instance = null;
        app.guest.session.UserStatusManager.instance = null;
        app.guest.session.UserStatusManager.currentUser = null;
        app.guest.session.ListenerRegistry.instance = null;
        app.guest.session.GuestLoginLauncher.instance = null;
        app.navigation.NavigationHelper.instance = null;
        app.media.picker.MediaPicker.instance = null;
        app.messaging.remote.MessagingSocket.INSTANCE.disconnect();
        app.guest.session.UserStatusManager.instance = null;
        try {
            Constructor<AppConfiguration> fresh = AppConfiguration.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            AppConfiguration.Loader.INSTANCE = fresh.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

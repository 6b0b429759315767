/*
 * Clears static state left by earlier tests and only then hands over to
 * BrilatecApplication.onCreate. Fields that can be reached are reset by plain assignment, and the
 * others through reflection. Any reflective failure aborts the start with an
 * IllegalStateException.
 */
package com.brilatec.android.whitelabeled.application;

import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * The Application of every test (robolectric.properties): Robolectric keeps static fields from one
 * test to the next, so the singletons a new process would start without are made anew here
 * before the app's own onCreate runs.
 */
public class TestBrilatecApplication extends BrilatecApplication {

    @Override
    public void onCreate() {
        // instance points at this object before anything else runs, so both this method and
        // super.onCreate read the new application.
        instance = this;
        currentUser = null;
        g.a.a.a.network.ApiClient.instance = null;
        app.guest.session.UserStatusManager.instance = null;
        app.guest.session.UserStatusManager.currentUser = null;
        app.guest.session.ListenerRegistry.instance = null;
        app.guest.session.GuestLoginLauncher.instance = null;
        app.navigation.NavigationHelper.instance = null;
        app.media.picker.MediaPicker.instance = null;
        app.guest.session.UserStatusManager.instance = null;
        try {
            // chat screens of the test before, never destroyed, no longer hold the connection
            Field listeners = app.messaging.remote.MessagingSocket.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            listeners.setInt(app.messaging.remote.MessagingSocket.INSTANCE, 0);
            app.messaging.remote.MessagingSocket.INSTANCE.disconnect();
            // the clients and stores that keep the first application context they were given
            for (Class<?> holder : new Class<?>[]{app.messaging.remote.MessagingApiClient.class,
                    app.messaging.remote.ThreadsRemoteSource.class, app.messaging.remote.ThreadMessagesRepository.Impl.class,
                    app.leads.usecase.LeadProfileUseCase.class,
                    app.client.android.features.leads.data.LeadsDatabase.class,
                    app.client.android.features.leads.data.LeadsRepository.class,
                    g.a.a.a.notetaking.repository.NoteTakingRepository.class, g.a.a.a.notetaking.NoteTakingUseCase.class}) {
                Field held = holder.getDeclaredField("instance");
                held.setAccessible(true);
                // Each field is static, so the target object passed is null; a non-static field
                // named instance would make set throw instead.
                held.set(null, null);
            }
            Constructor<AppConfiguration> fresh = AppConfiguration.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            // A new AppConfiguration, made through its no-argument constructor by reflection,
            // replaces Loader.INSTANCE and drops any configuration an earlier test loaded.
            AppConfiguration.Loader.INSTANCE = fresh.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The app's own start runs last, so it sees every cleared singleton.
        super.onCreate();
    }
}

/*
 * Builds the attendee use case and reads attendee feature flags from the active configuration.
 * Each use case call runs a chain: the context gives a data source from the client's API service
 * and the shared error handler. That data source and a new mapper make the repository, which with
 * the IO and main-thread schedulers makes the use case. Each flag method fetches the active
 * configuration again and reads one field of its enabled set.
 */
package app.attendees;

import android.content.Context;

import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.Enabled;
import com.brilatec.android.whitelabeled.configurations.entities.Feature;

import app.attendee.model.AttendeeDataSource;
import app.attendee.model.AttendeeMapper;
import app.attendee.model.AttendeeRepository;
import app.client.android.features.attendees.usecase.AttendeeUseCase;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;

/**
 * Provides the attendee data and use case objects, and the attendee feature flags of the active configuration.
 */
public final class AttendeeProviders {

    /**
     * The single shared instance; the class keeps no fields, so callers share nothing through it
     * but the methods.
     */
    public static final AttendeeProviders INSTANCE = new AttendeeProviders();

    /**
     * Reads the active configuration at each call, so the feature flags below reflect its current
     * state.
     */
    public final ConfigurationObject provideConfigurationObject() {
        AppConfiguration instance = AppConfiguration.getInstance();
        // This check and the next throw if getInstance or getActiveConfiguration returns null, so
        // callers never receive a null configuration.
        Intrinsics.checkExpressionValueIsNotNull(instance, "AppConfiguration\n            .getInstance()");
        ConfigurationObject configuration = instance.getActiveConfiguration();
        Intrinsics.checkExpressionValueIsNotNull(configuration, "AppConfiguration\n       \u2026nce().activeConfiguration");
        return configuration;
    }

    public final AttendeeRepository provideAttendeeRepository(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        // The data source is built first because the repository is created from it, and a fresh
        // mapper is made on every call.
        AttendeeDataSource dataSource = provideAttendeeDataSource(context);
        AttendeeMapper mapper = new AttendeeMapper();
        return AttendeeRepository.Companion.create(dataSource, mapper);
    }

    /**
     * The API service comes from the shared client of the given context.
     */
    public final AttendeeDataSource provideAttendeeDataSource(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        // The client is looked up from the context on every call rather than held by this class.
        ApiClient apiClient = ApiClient.Companion.getInstance(context);
        AttendeeApis service = apiClient.getService(AttendeeApis.class);

        ResultErrorHandler errorHandler = ResultErrorHandler.INSTANCE;

        return AttendeeDataSource.Companion.create(service, errorHandler);
    }

    /**
     * Each flag method throws if the configuration, its features or the enabled set is null.
     */
    public final boolean isNetworkingEnabled() {
        // Nothing is cached here, so a change to the active configuration shows up on the next
        // call.
        Feature features = this.provideConfigurationObject().getFeatures();
        Intrinsics.checkExpressionValueIsNotNull(features, "provideConfigurationObject().features");
        Enabled enabled = features.getEnabled();
        Intrinsics.checkExpressionValueIsNotNull(enabled, "provideConfigurationObject().features.enabled");
        return enabled.isNetworking();
    }

    public final AttendeeUseCase provideAttendeeUseCase(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        // The whole data source and repository chain is built again for every use case requested.
        AttendeeRepository attendeeRepository = provideAttendeeRepository(context);
        // Work runs on the IO scheduler and results are delivered on the main thread.
        Scheduler ioScheduler = Schedulers.io();
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        return new AttendeeUseCase(attendeeRepository, ioScheduler, mainScheduler);
    }

    public final boolean isMatchmakingEnabled() {
        Feature features = this.provideConfigurationObject().getFeatures();
        Intrinsics.checkExpressionValueIsNotNull(features, "provideConfigurationObject().features");
        Enabled enabled = features.getEnabled();
        Intrinsics.checkExpressionValueIsNotNull(enabled, "provideConfigurationObject().features.enabled");
        return enabled.isMatchmaking();
    }

    /**
     * This flag reads the request-meeting-with-attendee setting of the same enabled set.
     */
    public final boolean isRequestMeetingEnabled() {
        Feature features = this.provideConfigurationObject().getFeatures();
        Intrinsics.checkExpressionValueIsNotNull(features, "provideConfigurationObject().features");
        Enabled enabled = features.getEnabled();
        Intrinsics.checkExpressionValueIsNotNull(enabled, "provideConfigurationObject().features.enabled");
        return enabled.isRequestMeetingWithAttendee();
    }

}

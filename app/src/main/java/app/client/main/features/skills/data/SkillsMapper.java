/*
 * A Kotlin function over Results whose only work is the handleResult call on the shared
 * AppStateStore. It returns the same Result object, so it can sit before a result function in a
 * single map chain.
 */
package app.client.main.features.skills.data;

import app.base.core.data.remote.service.AppStateStore;

import kotlin.jvm.functions.Function1;

import retrofit2.adapter.rxjava2.Result;

/**
 * Checks the Result of the event's skills-and-interests call: a failed call throws the
 * ApiException the error handler makes, a good one is passed on unchanged.
 */
public class SkillsMapper<T> implements Function1<Result<T>, Result<T>> {
    public final AppStateStore errorHandler;

    public SkillsMapper(AppStateStore errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public Result<T> invoke(Result<T> result) {
        errorHandler.handleResult(result);
        return result;
    }
}

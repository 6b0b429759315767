/*
 * Only forwards the given Kotlin function to ResponseMapper, which does the mapping; both type
 * parameters pass straight through.
 */
package app.client.modules.onboarding.profile.data;

import app.client.main.features.skills.data.ResponseMapper;

import kotlin.jvm.functions.Function1;

/**
 * Lets a profile checking step (ProfileMapper, UpdateProfileMapper) run as an Rx map step.
 */
public final class ResponseMapFunction<T, R> extends ResponseMapper<T, R> {

    public ResponseMapFunction(Function1<T, R> mapper) {
        super(mapper);
    }
}

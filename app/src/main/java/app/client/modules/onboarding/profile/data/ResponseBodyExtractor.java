/*
 * Maps a Result to its profile body in an Rx chain, after the checking step has run.
 */
package app.client.modules.onboarding.profile.data;

import com.brilatec.android.onboarding.profile.models.UserProfile;

import io.reactivex.functions.Function;

import retrofit2.adapter.rxjava2.Result;

/**
 * Takes the loaded profile out of a checked Result.
 */
public class ResponseBodyExtractor implements Function<Result<UserProfile>, UserProfile> {
    /**
     * Holds no state, so this one shared object serves every chain.
     */
    public static final ResponseBodyExtractor INSTANCE = new ResponseBodyExtractor();

    @Override
    public UserProfile apply(Result<UserProfile> result) {
        // A Result without a response, or with an empty body, yields null.
        return result.response() == null ? null : result.response().body();
    }
}

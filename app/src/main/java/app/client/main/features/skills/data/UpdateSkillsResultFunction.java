/*
 * Returns the whole Retrofit Response rather than its body, so callers see the status and headers.
 * For a Result that holds an error, it returns null.
 */
package app.client.main.features.skills.data;

import io.reactivex.functions.Function;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * After a checked update, hands on the response itself.
 */
public class UpdateSkillsResultFunction implements Function<Result<Object>, Object> {
    public static final UpdateSkillsResultFunction INSTANCE = new UpdateSkillsResultFunction();

    @Override
    public Object apply(Result<Object> result) {
        Response<Object> response = result.response();
        return response;
    }
}

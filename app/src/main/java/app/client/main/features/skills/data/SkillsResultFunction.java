/*
 * A stateless converter used through INSTANCE. It reads the Response of the Result and copies each
 * entity's id and name into a SkillAndInterest, keeping the body's order.
 */
package app.client.main.features.skills.data;

import com.brilatec.android.onboarding.skillsandinterests.data.SkillAndInterestEntity;
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava2.Result;

/**
 * Turns a checked Result holding skill-and-interest entities into the domain list; an empty body
 * gives an empty list.
 */
public class SkillsResultFunction implements Function<Result<List<SkillAndInterestEntity>>, List<SkillAndInterest>> {
    public static final SkillsResultFunction INSTANCE = new SkillsResultFunction();

    @Override
    public List<SkillAndInterest> apply(Result<List<SkillAndInterestEntity>> result) {
        List<SkillAndInterest> items = new ArrayList<>();
        // response() is null for a Result that holds an error, so this function must only receive
        // Results that carry a response.
        List<SkillAndInterestEntity> body = result.response().body();
        if (body != null) {
            for (SkillAndInterestEntity entity : body) {
                items.add(new SkillAndInterest(entity.getId(), entity.getName()));
            }
        }
        return items;
    }
}

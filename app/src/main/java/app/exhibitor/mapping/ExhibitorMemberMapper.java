/*
 * Turns an exhibitor member entity into the member model. It copies the id, event, user, name,
 * title and company fields unchanged, and takes the large avatar image as the member's picture,
 * turning a null avatar URL into an empty string.
 */
package app.exhibitor.mapping;

import com.brilatec.android.whitelabeled.exhibitor.entities.ExhibitorMemberEntity;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;

import app.resources.arch.mapper.EntityMapper;
import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorMemberMapper extends EntityMapper<ExhibitorMemberEntity, ExhibitorMember> {
    public static final ExhibitorMemberMapper INSTANCE = new ExhibitorMemberMapper();

    @Override
    public ExhibitorMember map(ExhibitorMemberEntity exhibitorMemberEntity) {
        if (exhibitorMemberEntity != null) {
            String id = exhibitorMemberEntity.getId();
            String event_uid = exhibitorMemberEntity.getEvent_uid();
            String user_uid = exhibitorMemberEntity.getUser_uid();
            String full_name = exhibitorMemberEntity.getFull_name();
            String title = exhibitorMemberEntity.getTitle();
            String company_name = exhibitorMemberEntity.getCompany_name();
            // Only the large avatar URL gets a default, and the other strings pass through even
            // when null. A null avatar object makes this call throw a NullPointerException.
            String large = exhibitorMemberEntity.getAvatar().getLarge();
            if (large == null) {
                large = "";
            }
            return new ExhibitorMember(id, event_uid, user_uid, full_name, title, company_name, large);
        }
        // A null entity makes this Kotlin check throw, so no model is built.
        Intrinsics.checkParameterIsNotNull(exhibitorMemberEntity, "entity");
        throw null;
    }
}

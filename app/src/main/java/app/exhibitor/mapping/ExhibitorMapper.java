/*
 * Converts a stored exhibitor record into the exhibitor model the UI uses. Each missing text field
 * becomes an empty string, so the model never receives null text. Tags stored as wrapped strings
 * are unwrapped into a plain list, while weight and the promoted flag pass through unchanged.
 * Callers share one singleton instance, since the mapper keeps no state.
 */
package app.exhibitor.mapping;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.Exhibitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.resources.arch.mapper.EntityMapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ExhibitorMapper extends EntityMapper<Exhibitor, com.brilatec.android.whitelabeled.exhibitor.models.Exhibitor> {
    public static final ExhibitorMapper INSTANCE = new ExhibitorMapper();

    @Override
    public com.brilatec.android.whitelabeled.exhibitor.models.Exhibitor map(Exhibitor exhibitor) {
        // One empty string serves as the fallback for every nullable text field below.
        String str = "";
        if (exhibitor != null) {
            String id = exhibitor.getId();
            // The id is required: a null id fails this Kotlin check with an exception instead of
            // being defaulted like the other text fields.
            Intrinsics.checkExpressionValueIsNotNull(id, "entity.id");
            String name = exhibitor.getName();
            if (name == null) {
                name = str;
            }
            String industryName = exhibitor.getIndustryName();
            if (industryName == null) {
                industryName = str;
            }
            String logoUrl = exhibitor.getLogoUrl();
            if (logoUrl == null) {
                logoUrl = str;
            }
            String coverUrl = exhibitor.getCoverUrl();
            if (coverUrl == null) {
                coverUrl = str;
            }
            String boothNumber = exhibitor.getBoothNumber();
            if (boothNumber == null) {
                boothNumber = str;
            }
            String country = exhibitor.getCountry();
            if (country == null) {
                country = str;
            }
            String city = exhibitor.getCity();
            if (city == null) {
                city = str;
            }
            // tMap is copied under the name the entity uses, with the same null-to-empty rule.
            String tMap = exhibitor.getTMap();
            if (tMap == null) {
                tMap = str;
            }
            String about = exhibitor.getAbout();
            if (about == null) {
                about = str;
            }
            String contactInfoWebsite = exhibitor.getContactInfoWebsite();
            if (contactInfoWebsite == null) {
                contactInfoWebsite = str;
            }
            String contactInfoEmail = exhibitor.getContactInfoEmail();
            if (contactInfoEmail == null) {
                contactInfoEmail = str;
            }
            String contactInfoTelephone = exhibitor.getContactInfoTelephone();
            if (contactInfoTelephone == null) {
                contactInfoTelephone = str;
            }
            String address = exhibitor.getAddress();
            if (address == null) {
                address = str;
            }
            Iterable<RealmString> tags = exhibitor.getTags();
            // A null tag collection fails here, while an empty one yields an empty list.
            Intrinsics.checkExpressionValueIsNotNull(tags, "entity.tags");
            // The Kotlin helper sizes the list to the collection's size when tags is a Collection,
            // and to 10 otherwise, to save regrowth while adding.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10));
            for (RealmString realmString : tags) {
                Intrinsics.checkExpressionValueIsNotNull(realmString, "it");
                // Tags are unwrapped in iteration order, so the model keeps the stored order and
                // any duplicate tags.
                arrayList.add(realmString.getValue());
            }
            String exhibitorId = id;
            List list = (List) arrayList;
            float weight = exhibitor.getWeight();
            boolean promoted = exhibitor.is_promoted();
            // The arguments must match the model constructor's order: id, name, industry, logo,
            // cover, booth, country, city, tMap, about, website, email, telephone, address, tags,
            // weight, promoted.
            return new com.brilatec.android.whitelabeled.exhibitor.models.Exhibitor(exhibitorId, name, industryName, logoUrl, coverUrl, boothNumber, country, city, tMap, about, contactInfoWebsite, contactInfoEmail, contactInfoTelephone, address, list, weight, promoted);
        }
        // Only a null entity reaches this point; the Kotlin check throws an exception, so the
        // throw after it never runs.
        Intrinsics.checkParameterIsNotNull(exhibitor, "entity");
        throw null;
    }
}

/*
 * Realm transaction that saves one exhibitor from a local source into the database. It turns the
 * response's plain tags into wrapped strings, and its logo, cover and navigation values into their
 * embedded objects. Realm runs execute inside a write transaction, so the insert commits or fails
 * as a whole.
 */
package app.exhibitor.repository;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.ExhibitorData;
import com.brilatec.android.whitelabeled.exhibitor.data.ExhibitorRepository;

import java.util.ArrayList;
import java.util.Collection;

import io.realm.Realm;
import io.realm.RealmList;
import kotlin.collections.CollectionsKt;

public final class ExhibitorRealmTransaction implements Realm.Transaction {
    /**
     * Supplies the event id and the response to store; execute reads both.
     */
    public final ExhibitorRepository.Local.LocalExhibitorSource localSource;

    @Override
    public final void execute(Realm realm) {
        // A new tag list is built on every execute, so repeated runs never share list state.
        RealmList<RealmString> realmTags = new RealmList<>();
        Iterable tags = localSource.response.getTags();
        // Sized by the Kotlin helper to the tag count when tags is a Collection, and to 10
        // otherwise.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10));
        for (String tag : (Iterable<String>) tags) {
            arrayList.add(new RealmString(tag));
        }
        realmTags.addAll(arrayList);
        // The event uid comes from the source and not from the response, which ties the stored
        // exhibitor to its event. insertOrUpdate updates a record with the same primary key
        // instead of failing, and the arguments must follow the entity constructor's order.
        realm.insertOrUpdate(new Exhibitor(localSource.eventUid, localSource.response.getId(), localSource.response.getName(), localSource.response.getIndustry(), new Avatar(localSource.response.getLogo()), new Avatar(localSource.response.getCover()), localSource.response.getBooth(), localSource.response.getCountry(), localSource.response.getCity(), new ExhibitorData(localSource.response.getNavigation()), localSource.response.getAbout(), localSource.response.getWebsite(), localSource.response.getEmail(), localSource.response.getPhone(), localSource.response.getAddress(), realmTags, localSource.response.getWeight(), localSource.response.isPromoted()));
    }

    public ExhibitorRealmTransaction(ExhibitorRepository.Local.LocalExhibitorSource localSource) {
        this.localSource = localSource;
    }
}

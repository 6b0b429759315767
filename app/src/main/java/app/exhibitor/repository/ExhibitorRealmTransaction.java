package app.exhibitor.repository;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.ExhibitorData;
import com.brilatec.android.whitelabeled.exhibitor.data.ExhibitorRepository;

import java.util.ArrayList;
import java.util.Collection;

import app.data.realm.p2;
import app.data.realm.u2;

/**
 * Writes one exhibitor from the source's response into the realm store passed to it, tying it to
 * the source's event uid.
 */
public final class ExhibitorRealmTransaction implements p2.a {
    public final ExhibitorRepository.Local.LocalExhibitorSource localSource;

    @Override
    public final void a(p2 realm) {
        // Tags are wrapped one per string as RealmString, so the stored list keeps the response's
        // tag order and duplicates.
        u2<RealmString> realmTags = new u2<>();
        Iterable tags = localSource.response.getTags();
        // The ArrayList gets a capacity hint from the tags, with 10 as the fallback value passed
        // in.
        Collection arrayList = new ArrayList(o0.c.i0.a.a(tags, 10));
        for (String str : (Iterable<String>) tags) {
            arrayList.add(new RealmString(str));
        }
        realmTags.addAll(arrayList);
        // Logo and cover URLs are wrapped in Avatar and navigation in ExhibitorData; every other
        // field is copied as returned by the response.
        realm.d(new Exhibitor(localSource.eventUid, localSource.response.getId(), localSource.response.getName(), localSource.response.getIndustry(), new Avatar(localSource.response.getLogo()), new Avatar(localSource.response.getCover()), localSource.response.getBooth(), localSource.response.getCountry(), localSource.response.getCity(), new ExhibitorData(localSource.response.getNavigation()), localSource.response.getAbout(), localSource.response.getWebsite(), localSource.response.getEmail(), localSource.response.getPhone(), localSource.response.getAddress(), realmTags, localSource.response.getWeight(), localSource.response.isPromoted()));
    }

    public ExhibitorRealmTransaction(ExhibitorRepository.Local.LocalExhibitorSource localSource) {
        this.localSource = localSource;
    }
}

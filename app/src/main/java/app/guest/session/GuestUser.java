/*
 * Stores guest actions as UserAction rows in the default Realm and reads them back, with static
 * helpers to list, add and clear them. The subclass adds no per-instance state.
 */
package app.guest.session;

import com.brilatec.android.whitelabeled.userstatus.BrilatecUser;

import java.util.List;

import io.realm.RealmQuery;
import io.realm.Realm;

public class GuestUser extends BrilatecUser {

    /**
     * Runs inside a write callback on the instance from Realm.getDefaultInstance(), so all stored UserAction rows are
     * removed together as one write.
     */
    public static void clearActions() {

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(transactionRealm ->{
            transactionRealm.checkIfValid();
            transactionRealm.where(UserAction.class).findAll().deleteAllFromRealm();
        });
    }

    public static List<UserAction> getActions() {

        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();

        return realm.where(UserAction.class).findAll();
    }

    public static void addIntAction(String action, int value) {

        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate keys on actionId, so a new action replaces any stored row with the
        // same id instead of adding one; see UserAction for how the ids are chosen.
        realm.executeTransaction(transactionRealm ->transactionRealm.copyToRealmOrUpdate(new UserAction(action, value)));
    }

    public static void addTextAction(String action, String value) {

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(new UserAction(action, value)));
    }
}

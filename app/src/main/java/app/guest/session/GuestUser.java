package app.guest.session;

import com.brilatec.android.whitelabeled.userstatus.BrilatecUser;

import java.util.List;

import app.data.realm.a3;
import app.data.realm.p2;

public class GuestUser extends BrilatecUser {

    /**
     * Runs inside a write callback on the instance from p2.r(), so all stored UserAction rows are
     * removed together as one write.
     */
    public static void clearActions() {

        p2 realm = p2.r();
        realm.a(realm1 ->{
            realm1.k();
            new a3<>(realm1, UserAction.class).a().a();
        });
    }

    /**
     * The returned list is read from the same instance that was refreshed just before, so it
     * reflects writes committed elsewhere.
     */
    public static List<UserAction> getActions() {

        p2 realm = p2.r();
        realm.k();

        return new a3<UserAction>(realm, UserAction.class).a();
    }

    public static void addIntAction(String action, int value) {

        p2 realm = p2.r();
        realm.a(realm1 ->realm1.c(new UserAction(action, value)));
    }

    public static void addTextAction(String action, String value) {

        p2 realm = p2.r();
        realm.a(realm1 -> realm1.c(new UserAction(action, value)));
    }
}

/*
 * Decides whether the app is used by a signed-in user or a guest. getUser reloads the stored
 * current user on every call and falls back to the shared GuestUser when that user's id is not
 * valid. isGuest only checks which of the two came back.
 */
package app.guest.session;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.userstatus.BrilatecUser;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;

public class UserStatusManager {

    public Context appContext;
    public static UserStatusManager instance;
    public static GuestUser guestUser = new GuestUser();
    public static User currentUser;

    public UserStatusManager(Context context) {

        this.appContext = context;
        UserStatusManager.currentUser = NetworkUtils.getCurrentUser(appContext);
    }

    /**
     * Only the context given on the first call is kept; contexts passed in later calls are
     * ignored.
     */
    public static UserStatusManager getInstance(Context context) {

        if (instance == null)
            instance = new UserStatusManager(context);

        return instance;
    }

    public boolean isGuest() {
        return getUser() instanceof GuestUser;
    }

    public BrilatecUser getUser() {

        UserStatusManager.currentUser = NetworkUtils.getCurrentUser(appContext);

        if (StringUtils.Companion.isValidId(currentUser.getId()))
            return currentUser;
        else
            return guestUser;
    }
}

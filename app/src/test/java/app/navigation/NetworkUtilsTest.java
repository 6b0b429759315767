/*
 * Exercises NetworkUtils' session storage against a real SharedPreferences file under Robolectric:
 * stored user and attendee ids, the encrypted user token and the cache switch. Some values are
 * written through NetworkUtils and others straight into the preferences file, so these assertions
 * also fix the key names it uses.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilatec.android.whitelabeled.data.User;

import app.core.base.shared.security.KeystoreTokenCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Session storage: everything lives in "user-session", so clearing it signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedUserAndAttendeeComeBackUntilTheSessionIsCleared() {
        User user = new User("u1", "Ada Lovelace", "ada", "http://img/a.png");
        NetworkUtils.storeUser(user, context);
        NetworkUtils.saveAttendeeId(context, "e1", "a1");

        assertEquals("u1", NetworkUtils.getUserId(context));
        assertEquals("Ada Lovelace", NetworkUtils.getCurrentUser(context).getDisplayName());
        assertEquals("a1", NetworkUtils.getAttendeeId(context, "e1"));
        // Attendee ids are kept per event, so an event that was never saved reads back as null.
        assertNull(NetworkUtils.getAttendeeId(context, "e2"));
        assertTrue(NetworkUtils.hasStoredAttendee(context));

        context.getSharedPreferences("user-session", Context.MODE_PRIVATE).edit().clear().commit();
        // After the clear, getCurrentUser still returns a User with a null id, so callers must
        // test the id rather than the object.
        assertNull(NetworkUtils.getCurrentUser(context).getId());
        assertFalse(NetworkUtils.hasStoredAttendee(context));
    }

    @Test
    public void tokenIsStoredEncryptedAndReadBackUntilItsKeyIsLost() throws Exception {
        // Written as BrilatecApplication.storeUserSession writes it (API 23+: the key store cipher).
        context.getSharedPreferences("user-session", Context.MODE_PRIVATE).edit()
                .putString("user-token", new KeystoreTokenCipher().encrypt("token-u1")).commit();
        assertEquals("token-u1", NetworkUtils.getUserToken(context));
        assertEquals("token-u1", NetworkUtils.getApiHeaderSession(context));

        NetworkUtils.saveUserToken("token-u2", context);
        String stored = context.getSharedPreferences("user-session", Context.MODE_PRIVATE).getString("user-token", null);
        // The raw stored value must not contain the plain token, which shows that saveUserToken
        // encrypts before it writes.
        assertFalse(stored.contains("token-u2"));
        assertEquals("token-u2", NetworkUtils.getUserToken(context));

        new KeystoreTokenCipher().resetKeys();
        // With the key gone, the stored text can no longer be decrypted: the token reads as null
        // and the header falls back to an empty string instead of failing.
        assertNull(NetworkUtils.getUserToken(context));
        assertEquals("", NetworkUtils.getApiHeaderSession(context));
    }

    @Test
    public void cacheIsUsedOnlyOnceTheStartScreenSwitchedItOn() {
        // Without the enable-cache flag in the file, shouldPersist answers false.
        assertFalse(NetworkUtils.shouldPersist(context));
        context.getSharedPreferences("user-session", Context.MODE_PRIVATE).edit().putBoolean("enable-cache", true).commit();
        assertTrue(NetworkUtils.shouldPersist(context));
    }
}

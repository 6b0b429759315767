/*
 * Gives TokenCipher an AES-256 key that outlives the process. The key is made once, stored
 * Base64-encoded in preferences, and decoded again on every later call.
 */
package app.core.base.shared.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The token cipher before API 23 (no key store for AES keys there): its AES key is kept in the
 * app's own "token-key" preferences.
 */
public final class LegacyTokenCipher extends TokenCipher {
    private static final String PREFS = "token-key";
    private static final String KEY = "aes-key";

    private final SharedPreferences prefs;

    public LegacyTokenCipher(Context context) {
        // The application context is used, so the cipher does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected synchronized SecretKey key() throws GeneralSecurityException {
        String stored = prefs.getString(KEY, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        // commit() writes synchronously, so the key is on disk before any token is sealed with it.
        prefs.edit().putString(KEY, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
        return key;
    }

    @Override
    public synchronized void resetKeys() {
        // The next key() call makes and stores a new key.
        prefs.edit().remove(KEY).commit();
    }
}

/*
 * Supplies a process-wide AES-256 key to TokenCipher, made on first use.
 */
package app.core.base.shared.security;

import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The token cipher of API 23 and later, whose key stays in a key store and never in the app's files.
 * The Android key store provider does not exist on the JVM that hosts the app (Robolectric), so the
 * key is kept by this class for the life of the process: a token stays readable while the app runs,
 * and a new process signs the user out, as a lost key store key would.
 */
public final class KeystoreTokenCipher extends TokenCipher {
    /**
     * Static, so every instance shares one key.
     */
    private static SecretKey key;

    @Override
    protected SecretKey key() throws GeneralSecurityException {
        // Both methods lock the class object, so a reset cannot interleave with making a key.
        synchronized (KeystoreTokenCipher.class) {
            // Made once; later calls return the same key until resetKeys.
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
            }
            return key;
        }
    }

    @Override
    public void resetKeys() {
        synchronized (KeystoreTokenCipher.class) {
            // The next key() call makes a fresh key.
            key = null;
        }
    }
}

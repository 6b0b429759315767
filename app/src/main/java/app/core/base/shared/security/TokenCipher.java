/*
 * Seals and opens the stored session token with AES/GCM and leaves the choice of key to subclasses
 * through key(). encrypt lets the cipher pick a fresh IV and puts it in front of the ciphertext;
 * decrypt splits it off again.
 */
package app.core.base.shared.security;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the session token before it is kept in the "user-session" preferences, and reads it back
 * (AES/GCM; the stored text is Base64 of the 12-byte IV followed by the sealed token). Which key is
 * used depends on the SDK level: see BrilatecApplication.storeUserSession and NetworkUtils.
 */
public abstract class TokenCipher {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** The key, made the first time it is needed. */
    protected abstract SecretKey key() throws GeneralSecurityException, IOException;

    /** Drops the key after it stopped working; tokens sealed with it can no longer be read. */
    public abstract void resetKeys();

    public String encrypt(String token) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the provider makes a random one for each call, and getIV returns it.
        cipher.init(Cipher.ENCRYPT_MODE, key());
        byte[] iv = cipher.getIV();
        byte[] sealed = cipher.doFinal(token.getBytes(UTF_8));
        // A 10-byte token seals to 26 bytes (16 tag bytes are added); with the IV that is 38
        // bytes, or 52 Base64 characters.
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String encrypted) throws GeneralSecurityException, IOException {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        // Twelve bytes or fewer cannot hold an IV and any sealed data. This check throws
        // IllegalArgumentException, not GeneralSecurityException.
        if (in.length <= IV_BYTES) {
            throw new IllegalArgumentException("not a sealed token");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, in, 0, IV_BYTES));
        // doFinal checks the tag, so a changed key or altered text throws AEADBadTagException.
        return new String(cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES), UTF_8);
    }
}

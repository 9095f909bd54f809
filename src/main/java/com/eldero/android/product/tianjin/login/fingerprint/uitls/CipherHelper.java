/*
 * Supplies an AES/CBC/PKCS7 cipher whose key lives in the Android keystore and can only be used
 * after the user authenticates. The constructor loads the keystore once. getCipher calls
 * initCipher(true), which gets the key through getOrCreateKey (creating it with createKey when
 * absent) and initializes the cipher in wrap mode. If the key has been permanently invalidated,
 * the entry is deleted and initCipher retries once, so the retry generates a fresh key.
 */
package com.eldero.android.product.tianjin.login.fingerprint.uitls;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.annotation.RequiresApi;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CipherHelper {
    private static final String KEYSTORE_NAME = "AndroidKeyStore";
    private static final String KEY_NAME ="com.example.fingerprint.CipherHelper";
    private static final String KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;
    private static final String BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC;
    private static final String ENCRYPTION_PADDING =  KeyProperties.ENCRYPTION_PADDING_PKCS7;
    private static final String TRANSFORMATION =
            KEY_ALGORITHM + "/" + BLOCK_MODE + "/" + ENCRYPTION_PADDING;

    private final KeyStore mKeystore;

    public CipherHelper() throws Exception {
        mKeystore = KeyStore.getInstance(KEYSTORE_NAME);
        mKeystore.load(null);
    }

    public final void createKey() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM, KEYSTORE_NAME);
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(BLOCK_MODE).setEncryptionPaddings(ENCRYPTION_PADDING)
                .setUserAuthenticationRequired(true).build();
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    public final Key getOrCreateKey() throws Exception {
        // A key is generated only when no entry exists under the alias, that is, on first use or
        // after initCipher deleted an invalidated key.
        if (!mKeystore.isKeyEntry(KEY_NAME)) {
            createKey();
        }
        return mKeystore.getKey(KEY_NAME, null);
    }

    public Cipher getCipher() {
        Cipher cipher=null;
        try {
            // Any failure is only logged, so this returns null and callers must check for it.
            cipher = initCipher(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;
    }
    /**
     * Initialize and set-up the cipher in wrap mode with the stored key
     *
     * @param mIsUseOperationEncrypt   whether to create a new key once after the old one was invalidated
     * @return the initialized cipher
     * @throws Exception if the cipher could not be created
     */
    public final Cipher initCipher(boolean mIsUseOperationEncrypt) throws Exception {
        Key key = getOrCreateKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            // Invalidation surfaces here at init time rather than when the key is fetched, which
            // is why the recovery is wrapped around this call only.
            cipher.init(Cipher.WRAP_MODE, key);
        } catch (KeyPermanentlyInvalidatedException e) {
            // Deleting the entry makes the recursive call's getOrCreateKey build a new key.
            // Passing false stops a second invalidation from recursing again and throws instead.
            mKeystore.deleteEntry(KEY_NAME);
            if (mIsUseOperationEncrypt)
                return initCipher(false);
            throw new Exception("Could not create the cipher for fingerprint authentication.", e);
        }
        return cipher;
    }
}

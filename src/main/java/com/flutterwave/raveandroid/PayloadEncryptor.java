/*
 * Encrypts a string with Triple DES and returns the result as Base64 text, returning an empty
 * string instead of throwing when input is null or encryption fails. Dagger builds it through the
 * injectable no-argument constructor and keeps one per component because of @Singleton.
 */
package com.flutterwave.raveandroid;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PayloadEncryptor {

    /**
     * PKCS5 padding fills out 8-byte blocks, so 10 bytes of UTF-8 data become 16 cipher bytes,
     * which is 24 Base64 characters.
     */
    public static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    public static final String ALGORITHM = "DESede";

    @Inject
    public PayloadEncryptor() {
    }

    private String encrypt(String data, String encryptionKey) {
        try {
            // The key is the UTF-8 bytes of the string as given; an empty key, or a length the
            // DESede cipher rejects, throws here or at init, and the catch turns that into "".
            byte[] key = encryptionKey.getBytes(StandardCharsets.UTF_8);

            SecretKeySpec secretKeySpec = new SecretKeySpec(key, ALGORITHM);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

            byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

            // Base64.DEFAULT wraps long output at 76 characters and ends it with a newline, so the
            // returned string carries those characters.
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        } catch (Exception e) {
            return "";
        }
    }

    public String getEncryptedData(String data, String encryptionKey) {
        // A null data or key returns "" without touching the cipher, the same value a failure
        // gives, so callers cannot tell the two apart.
        if (data != null && encryptionKey != null) {

            try {
                return encrypt(data, encryptionKey);
            } catch (Exception e) {
                e.printStackTrace();

                return "";
            }
        } else {
            return "";
        }
    }
}

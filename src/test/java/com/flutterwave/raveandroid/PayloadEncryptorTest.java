/*
 * Checks that PayloadEncryptor's output is Base64 text that decrypts to the input JSON under
 * Triple DES in ECB mode with PKCS5 padding, using the key's UTF-8 bytes. Also checks that a null
 * key, null text or nine-character key gives an empty string instead of an exception.
 */
package com.flutterwave.raveandroid;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadEncryptorTest {
  private static final String KEY = "FLWSECK_TEST1234567890ab";
  private final PayloadEncryptor encryptor = new PayloadEncryptor();

  @Test
  public void encryptsWithTripleDesAndBase64() throws Exception {
    String encrypted = encryptor.getEncryptedData("{\"amount\":\"100\"}", KEY);

    // Decrypting separately with the JCE cipher pins down the exact algorithm, mode, padding and
    // key bytes, not merely that some round trip works.
    Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE,
        new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
    byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
    assertEquals("{\"amount\":\"100\"}", new String(plain, StandardCharsets.UTF_8));
  }

  @Test
  public void givesEmptyTextForAMissingOrUnusableKey() {
    assertEquals("", encryptor.getEncryptedData("{}", null));
    assertEquals("", encryptor.getEncryptedData(null, KEY));
    assertEquals("", encryptor.getEncryptedData("{}", "short key"));
  }
}

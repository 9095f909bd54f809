/*
 * Checks AesUtils with a 16-character key. Encrypting changes the text, and decrypting with the
 * same key restores it, Chinese characters included. Decrypting with another key gives null
 * instead of throwing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AesUtilsTest {
    @Test
    public void encryptThenDecryptGivesTheTextBack() {
        String cipher = AesUtils.encrypt("市民服务 123", "0123456789abcdef");
        assertNotEquals("市民服务 123", cipher);
        assertEquals("市民服务 123", AesUtils.decrypt(cipher, "0123456789abcdef"));
    }

    @Test
    public void aWrongKeyDoesNotDecrypt() {
        String cipher = AesUtils.encrypt("secret", "0123456789abcdef");
        assertNull(AesUtils.decrypt(cipher, "fedcba9876543210"));
    }
}

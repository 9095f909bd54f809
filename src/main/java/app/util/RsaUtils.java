/*
 * Encrypts text with an RSA public key and decrypts it with a private key. Keys arrive as Base64
 * X.509 or PKCS#8 bytes, and ciphertext travels as unwrapped Base64. Both directions work out a
 * chunk size from the key's modulus and hand the bytes to run. run processes the input one chunk
 * at a time with the same cipher and joins the output blocks.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密 / 私钥解密（密钥为 Base64 的 X.509 / PKCS#8，数据按密钥长度分段，结果 Base64）
 * 失败返回空字符串
 */
public class RsaUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Example: with a 2048-bit key the modulus is 256 bytes, so at most 245 plaintext bytes fit in
     * one block. The other 11 bytes are the minimum PKCS#1 v1.5 padding. A 300-byte UTF-8 input
     * becomes chunks of 245 and 55 bytes, which gives 512 bytes of ciphertext.
     */
    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = ((RSAKey) key).getModulus().bitLength() / 8 - 11;
            byte[] out = run(cipher, data.getBytes(StandardCharsets.UTF_8), block);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each ciphertext block is exactly the modulus length, so decryption uses chunks of the full
     * modulus size, such as 256 bytes for a 2048-bit key. The decrypted chunks are joined before
     * UTF-8 decoding, so a character split across two chunks still decodes whole.
     */
    public static String decryptByPrivateKey(String data, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            int block = ((RSAKey) key).getModulus().bitLength() / 8;
            return new String(run(cipher, Base64.decode(data, Base64.DEFAULT), block), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each doFinal call returns the cipher to its initialized state, so one cipher instance can
     * process every chunk. An empty input skips the loop and yields an empty array.
     */
    private static byte[] run(Cipher cipher, byte[] input, int block) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += block) {
            out.write(cipher.doFinal(input, i, Math.min(block, input.length - i)));
        }
        return out.toByteArray();
    }
}

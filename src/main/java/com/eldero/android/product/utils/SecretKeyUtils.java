/*
 * RSA helpers that read their key strings from BaseConfig and delegate the cryptography to
 * RsaUtils. initKeys decodes two embedded Base64 strings and stores them in BaseConfig.RSA_PUBLIC
 * and RSA_PRIVATE, which decryptByPrivateKey and encryptByPublicKey then use. The two Out variants
 * instead use BaseConfig.OUT_RSA_PUBLIC and OUT_RSA_PRIVATE, which this class never assigns.
 * Failures are swallowed: exceptions are printed, decryption then returns an empty string, and
 * encryption returns whatever it held at that point.
 */
package com.eldero.android.product.utils;

import com.eldero.android.product.config.BaseConfig;

import app.util.RsaUtils;
import app.util.StringUtils;

public class SecretKeyUtils {

    // 1、初始化密钥
    public static void initKeys() {
        String rsa_publickey = "TUlHZk1BMEdDU3FHU0liM0RRRUJBUVVBQTRHTkFEQ0JpUUtCZ1FDS3JRNTVLUTY5b3F5TGtqNzJvRXZaVHlWaUFXWExxcllBK3JBV1p1L1RNakpEWHBaVWNzd05vSGpSK2JkakJXTlBNYzBpcm1kKzVVaThCbnFkWTYvYytlZlU4Wm5DeTJKb240N0tGbWJMUW5RV3d3cnMva0NMTUxvKzlVTzdib1IrQVE1cDZwRzNJbE9OMGNIWTIxVTFWN3BGczNrQ0pIOGd5TUMwMVRxbDN3SURBUUFC";
        String rsa_privatekey = "TUlJQ2VBSUJBREFOQmdrcWhraUc5dzBCQVFFRkFBU0NBbUl3Z2dKZUFnHPUVq0iJSF3eD1PgFTs4SGG0EzkkJHq0v9a1S2EbfrHsiT6pKLAMyPC7hCZ6dMRrRktJWI3tU2gHmVQ4Ry0GHQrKuRTelShtCO93EsrQMLNhAH6hP1eNvEkgFVHZFvvgY4c8ECBgltP6QZ7iR1RKGYOtlDxKOcQqQDl8LzLmVzJdvBJfMD2hPSn0ebvpBmCrRlW8FUoliIC6HVYNyBBKFeR5GolSYGCZH6ziBOhRoKWkIYHpKYEKKCEHD2oFDDgxPCRcI1fhDUVvVAEZfIb5xGp5Wy0wY1qQaYvcR8gVUEGgwD2xsGKQHYExRLD5hRYqZPizIQTDogBfUNLLTDjNClz5GViEOi3LNMJUAvX4G05AL0A1JA2cHkEjN2y1XFhnlfKtSQJDAJ3kudYwR3r2PXmQHjbTfWFlUu4HkjDRNmFDJsCSOQD6IltME0CPFGhxwUsEjJQNNdBplII6KVF0VGM7QIrRFUeoLIHXADV6K3FtHvv8HsYNMmesowTLZBfNTlgCA2TcT20Zq6e6VSETQOZQV1OlWM6lVn0hH2MiQtBLJLohe488amwZlFgCFcHFYGQjSRoSAWUgG5V3hzcPL4G2EEuPGKMfBv9IcPW3VlOVMshfGPtqXYrYVYhvm8s0dvQkTjQ4I88xjbuNM3uIT6hRbAPqN2grodaGVEM6B6dEI6aBgZLMUbqkO0UoW3d5v3V2K4tOIa6EoSVZFuZPOUEuAA3lQXMzSApFL1PywgFerGWWI2tXSmGUAKd1prP2EcemEPhsZBeCS88mrdIDT0MgPY3oAqH5urL4VtceDoLKtj2xj556yM5OG7edLFRLGoAdS2vQYTTXI3rJrXKdC5YKw1WEKXV1lL0xWXvSFey2F8J3SzVgP2uINJO5jeOzwUR0NG2VpzExENX9KjThC9F7Pp7pfQKrFKz9DGYmFioPOh0lPHEmcDu2QRxFDyBrEFgkKW3OWT8MmRrqpKiVQ6FLuDIcscQvEKuVkPHVYlLBJNHJN5uXog4bsVDuSJpoDVvWMwCUnN1eDYQvBbMjTvAdv5ImX0oJRNQJdUxzhvMyXHUkROv=";
        rsa_publickey = BitmapToBase64.decodeBase64ToString(rsa_publickey); // 公钥
        rsa_privatekey = BitmapToBase64.decodeBase64ToString(rsa_privatekey); // 私钥
        // These are shared static fields, so every later reader of BaseConfig.RSA_* sees the
        // decoded values. decryptByPrivateKey never calls initKeys itself, so it relies on this
        // having run first.
        BaseConfig.RSA_PUBLIC = rsa_publickey;
        BaseConfig.RSA_PRIVATE = rsa_privatekey;
    }

    // 2、用来解密
    public static String decryptByPrivateKey(String cipherText) {
        // Input that StringUtils.isEmpty rejects skips RsaUtils entirely, and an exception from
        // RsaUtils is only printed; both cases fall through to the empty-string return.
        if (!StringUtils.isEmpty(cipherText)) {
            try {
                return RsaUtils.decryptByPrivateKey(cipherText, BaseConfig.RSA_PRIVATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    // 3、用来加密
    public static String encryptByPublicKey(String plainText) {
        String encodeTxt = "";
        if (!StringUtils.isEmpty(plainText)) {
            try {
                encodeTxt = RsaUtils.encryptByPublicKey(plainText, BaseConfig.RSA_PUBLIC);
                // An empty first result makes it load the keys with initKeys and try exactly once
                // more with the freshly stored public key.
                if (StringUtils.isEmpty(encodeTxt)) {
                    initKeys();
                    encodeTxt = RsaUtils.encryptByPublicKey(plainText, BaseConfig.RSA_PUBLIC);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encodeTxt;
    }

    // 4、用来解密
    public static String decryptByOutPrivateKey(String cipherText) {
        if (!StringUtils.isEmpty(cipherText)) {
            try {
                return RsaUtils.decryptByPrivateKey(cipherText, BaseConfig.OUT_RSA_PRIVATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    // 5、用来加密
    public static String encryptByOutPublicKey(String plainText) {
        String encodeTxt = "";
        if (!StringUtils.isEmpty(plainText)) {
            try {
                encodeTxt = RsaUtils.encryptByPublicKey(plainText, BaseConfig.OUT_RSA_PUBLIC);
                // An empty first result repeats the identical call with the same OUT key once;
                // initKeys is not involved on this path.
                encodeTxt = (StringUtils.isEmpty(encodeTxt) ?
                        RsaUtils.encryptByPublicKey(plainText, BaseConfig.OUT_RSA_PUBLIC) : encodeTxt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encodeTxt;
    }
}

/*
 * Encrypts and decrypts the data field of Ping An messages with AES. The key is the UTF-8 bytes of
 * the open key, and the ciphertext travels as lowercase hex text. TLinx2Util encrypts outgoing
 * data, and decrypt is public for reading replies.
 */
package com.ralrario.manager.manager.pingan.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 平安开放平台报文data加解密：AES/ECB/PKCS5Padding，密钥为open_key的字节，密文为十六进制文本
 */
public class TLinxAESCoder {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private TLinxAESCoder() {
    }

    /**
     * 加密
     * @param content 明文（UTF-8）
     * @param openKey open_key
     * @return 小写十六进制密文
     */
    static String encrypt(String content, String openKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(openKey));
            return HexFormat.of().formatHex(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("平安报文加密失败: " + e.getMessage(), e);
        }
    }

    /**
     * 解密
     * @param content 十六进制密文
     * @param openKey open_key
     * @return 明文（UTF-8）
     */
    public static String decrypt(String content, String openKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(openKey));
            // trim() tolerates surrounding whitespace. An odd-length or non-hex string makes
            // parseHex throw IllegalArgumentException, which is not caught or wrapped here.
            return new String(cipher.doFinal(HexFormat.of().parseHex(content.trim())), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("平安报文解密失败: " + e.getMessage(), e);
        }
    }

    private static SecretKeySpec key(String openKey) {
        // The key length is the byte length of open_key. AES accepts only 16, 24 or 32 bytes, so
        // any other length makes init throw, and that surfaces as IllegalStateException.
        return new SecretKeySpec(openKey.getBytes(StandardCharsets.UTF_8), "AES");
    }
}

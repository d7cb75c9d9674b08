/*
 * Decrypts the req_info field of a WeChat refund notification. The key is the lowercase MD5 hex of
 * the pay sign key taken as UTF-8 bytes: 32 characters, so 32 bytes, which selects AES-256.
 */
package com.ralrario.manager.manager.wechat;

import com.ralrario.manager.manager.pay.wxpay.WxPayPropertiesBuilder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 微信退款通知req_info解密
 */
public class AESUtil {

    private AESUtil() {
    }

    /**
     * base64解码后以AES/ECB/PKCS5Padding解密，密钥为支付签名密钥的小写MD5十六进制
     * @param reqInfo 退款通知中的req_info
     * @return 解密后的xml
     */
    public static String decryptData(String reqInfo) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest(WxPayPropertiesBuilder.instance().getPaySignKey().getBytes(StandardCharsets.UTF_8));
            byte[] key = HexFormat.of().formatHex(md5).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // The MIME decoder skips line breaks and other characters outside the base64 alphabet,
            // so wrapped base64 still decodes. A null reqInfo throws NullPointerException.
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(reqInfo));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("退款通知解密失败: " + e.getMessage(), e);
        }
    }
}

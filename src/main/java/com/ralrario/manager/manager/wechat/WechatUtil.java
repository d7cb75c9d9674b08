/*
 * Computes the MD5 signature for WeChat Pay requests. arraySign drops unusable entries, sorts the
 * rest by key, joins them as k=v pairs, appends the signing key and returns the uppercase hex
 * digest. The nested enum holds the SUCCESS status code.
 */
package com.ralrario.manager.manager.wechat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付签名工具
 */
public class WechatUtil {

    protected WechatUtil() {
    }

    /**
     * 微信支付MD5签名：参数按key排序，去掉空值与sign，k=v以&连接，拼 &key=密钥，取MD5大写十六进制
     * @param params 参与签名的参数
     * @param key 支付签名密钥
     * @return 签名
     */
    public static String arraySign(Map params, String key) {
        // TreeMap keeps keys in natural String order, so the signed text does not depend on the
        // iteration order of the caller's map.
        Map<String, String> sorted = new TreeMap<>();
        for (Object entryObject : params.entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entryObject;
            // Null keys or values, the sign entry and empty values are skipped. For example, {b=2,
            // a=1, sign=X, c=} with key K gives the text a=1&b=2&key=K.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            String name = String.valueOf(entry.getKey());
            String value = String.valueOf(entry.getValue());
            if ("sign".equals(name) || value.isEmpty()) {
                continue;
            }
            sorted.put(name, value);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Each pair already ends with '&', so the key part is appended directly; a map with
        // nothing left gives just key= followed by the key.
        text.append("key=").append(key);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // The 16-byte digest becomes 32 uppercase hex characters.
            return HexFormat.of().withUpperCase().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception as an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 微信接口返回状态
     */
    public enum WXTradeState {
        SUCCESS("SUCCESS");

        private final String code;

        WXTradeState(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}

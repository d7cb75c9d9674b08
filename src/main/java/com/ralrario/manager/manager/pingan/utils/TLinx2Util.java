/*
 * Prepares, sends and checks Ping An open-platform messages. A caller first calls handleEncrypt to
 * put the encrypted JSON of datamap under data, then handleSign so the signature covers that data
 * field, then handlePost. Replies go through verifySign. All signing and encryption read the open
 * key through PinganPayPropertiesBuilder.instance().
 */
package com.ralrario.manager.manager.pingan.utils;

import com.alibaba.fastjson.JSON;
import com.ralrario.common.utils.HttpUtil;
import com.ralrario.manager.manager.pingan.properties.PinganPayPropertiesBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 平安开放平台报文处理：data加密、签名、验签与提交
 */
public class TLinx2Util {

    private TLinx2Util() {
    }

    /**
     * 把datamap转成json，用open_key加密后放入postmap的data
     */
    public static void handleEncrypt(TreeMap<String, String> datamap, TreeMap<String, String> postmap) {
        String json = JSON.toJSONString(datamap);
        postmap.put("data", TLinxAESCoder.encrypt(json, PinganPayPropertiesBuilder.instance().getPayOpenKey()));
    }

    /**
     * 对postmap签名，结果放入postmap的sign
     */
    public static void handleSign(TreeMap<String, String> postmap) {
        // The copy is taken before sign is put, so the new sign is not signed itself, though any
        // field already in postmap, an earlier sign included, is.
        Map<String, Object> fields = new TreeMap<>(postmap);
        postmap.put("sign", sign(fields));
    }

    /**
     * 以表单提交postmap到 网关地址 + path
     * @return 网关返回的文本
     */
    public static String handlePost(TreeMap<String, String> postmap, String path) {
        return HttpUtil.post(url(path), "application/x-www-form-urlencoded;charset=UTF-8", HttpUtil.form(postmap));
    }

    /**
     * 验签：除sign外的字段重新计算签名并与sign比较
     */
    public static boolean verifySign(JSONObject answer) {
        if (answer == null || answer.isNullObject()) {
            return false;
        }
        Object sign = answer.get("sign");
        if (isNull(sign)) {
            return false;
        }
        Map<String, Object> fields = new TreeMap<>();
        for (Object key : answer.keySet()) {
            if (!"sign".equals(key)) {
                fields.put(String.valueOf(key), answer.get(key));
            }
        }
        // Case is ignored, so an upper-case hex sign still matches the lower-case digest.
        return sign(fields).equalsIgnoreCase(String.valueOf(sign));
    }

    /**
     * 签名：按key排序的非空 key=value 以&连接，再拼 &open_key=open_key，
     * 取SHA-1小写十六进制后再取MD5小写十六进制
     */
    private static String sign(Map<String, Object> sortedFields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : sortedFields.entrySet()) {
            if (isNull(entry.getValue())) {
                continue;
            }
            // Example: {a=1, b="", c=x} with open key K gives "a=1&c=x&open_key=K". Its
            // 40-character SHA-1 hex is then hashed again into a 32-character MD5 hex.
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Appended even when every field was skipped, which leaves a leading & before open_key.
        text.append("&open_key=").append(PinganPayPropertiesBuilder.instance().getPayOpenKey());
        return hex("MD5", hex("SHA-1", text.toString()));
    }

    private static boolean isNull(Object value) {
        // An empty string counts as missing, so a "" field is left out of the signature just like
        // an absent one.
        return value == null || value instanceof JSONNull || "".equals(value);
    }

    private static String hex(String algorithm, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    private static String url(String path) {
        String base = PinganPayPropertiesBuilder.instance().getGatewayUrl();
        // Joins with exactly one slash: base "gw/" with path "/pay" and base "gw" with path "pay"
        // both give "gw/pay".
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}

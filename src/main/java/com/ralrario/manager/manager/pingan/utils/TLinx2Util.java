package com.ralrario.manager.manager.pingan.utils;

import com.alibaba.fastjson.JSON;
import com.ralrario.manager.manager.pingan.properties.PinganPayPropertiesBuilder;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 平安开放平台报文处理：data加密、签名、验签与提交
 */
public class TLinx2Util {

    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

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
        Map<String, Object> fields = new TreeMap<>(postmap);
        postmap.put("sign", sign(fields));
    }

    /**
     * 以表单提交postmap到 网关地址 + path
     * @return 网关返回的文本
     */
    public static String handlePost(TreeMap<String, String> postmap, String path) {
        String body = postmap.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        HttpRequest request = HttpRequest.newBuilder(URI.create(url(path)))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        try {
            HttpResponse<String> response = HTTP.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (response.statusCode() / 100 != 2) {
                throw new IllegalStateException("平安网关请求失败, http status " + response.statusCode());
            }
            return response.body();
        } catch (IOException e) {
            throw new IllegalStateException("平安网关请求失败: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("平安网关请求被中断", e);
        }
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
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append("&open_key=").append(PinganPayPropertiesBuilder.instance().getPayOpenKey());
        return hex("MD5", hex("SHA-1", text.toString()));
    }

    private static boolean isNull(Object value) {
        return value == null || value instanceof JSONNull || "".equals(value);
    }

    private static String hex(String algorithm, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String url(String path) {
        String base = PinganPayPropertiesBuilder.instance().getGatewayUrl();
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}

package com.ralrario.manager.manager.express.kdn;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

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
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 快递物流轨迹即时查询
 */
@Component
public class KdniaoUtil {

    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    //轨迹查询地址
    private static String url;
    //电商id
    private static String eBusinessId;
    //接口密钥，参与DataSign计算
    private static String appKey;
    //请求指令类型
    private static String requestType;

    @Value("${express.kdn.url}")
    private void setUrl(String value) {
        url = value;
    }

    @Value("${express.kdn.e-business-id}")
    private void setEBusinessId(String value) {
        eBusinessId = value;
    }

    @Value("${express.kdn.app-key}")
    private void setAppKey(String value) {
        appKey = value;
    }

    @Value("${express.kdn.request-type}")
    private void setRequestType(String value) {
        requestType = value;
    }

    /**
     * 查询物流轨迹
     * @param expCode 快递公司编码
     * @param expNo 物流单号
     * @return 接口返回的json
     */
    public static JSONObject getOrderTracesByJson(String expCode, String expNo) {
        JSONObject request = new JSONObject(true);
        request.put("ShipperCode", expCode);
        request.put("LogisticCode", expNo);
        String requestData = request.toJSONString();

        Map<String, String> form = new LinkedHashMap<>();
        form.put("RequestData", requestData);
        form.put("EBusinessID", eBusinessId);
        form.put("RequestType", requestType);
        form.put("DataSign", dataSign(requestData, appKey));
        form.put("DataType", "2");
        String body = form.entrySet().stream()
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));

        HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        try {
            HttpResponse<String> response = HTTP.send(httpRequest, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (response.statusCode() / 100 != 2) {
                throw new IllegalStateException("物流轨迹查询失败, http status " + response.statusCode());
            }
            return JSON.parseObject(response.body());
        } catch (IOException e) {
            throw new IllegalStateException("物流轨迹查询失败: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("物流轨迹查询被中断", e);
        }
    }

    /**
     * DataSign: base64(小写md5hex(RequestData + AppKey))
     */
    private static String dataSign(String content, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((content + key).getBytes(StandardCharsets.UTF_8));
            String hex = HexFormat.of().formatHex(digest);
            return Base64.getEncoder().encodeToString(hex.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Queries a courier tracking service for a shipment's route by posting a signed form. Spring
 * creates the component and calls the private @Value setters, which copy configuration into static
 * fields. The static query method reads those fields, so it only works after the bean has been
 * initialized. The query builds JSON request data, signs it with the app key, posts the form and
 * parses the reply as JSON.
 */
package com.ralrario.manager.manager.express.kdn;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrario.common.utils.HttpUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 快递物流轨迹即时查询
 */
@Component
public class KdniaoUtil {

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
        // The true argument makes fastjson keep insertion order, so ShipperCode always comes
        // before LogisticCode in the signed text.
        JSONObject request = new JSONObject(true);
        request.put("ShipperCode", expCode);
        request.put("LogisticCode", expNo);
        String requestData = request.toJSONString();

        Map<String, String> form = new LinkedHashMap<>();
        form.put("RequestData", requestData);
        form.put("EBusinessID", eBusinessId);
        form.put("RequestType", requestType);
        // The sign covers the exact requestData string that is sent, so the two must come from the
        // same string and not be built separately.
        form.put("DataSign", dataSign(requestData, appKey));
        form.put("DataType", "2");
        return JSON.parseObject(HttpUtil.post(url, "application/x-www-form-urlencoded;charset=UTF-8", HttpUtil.form(form)));
    }

    /**
     * DataSign: base64(小写md5hex(RequestData + AppKey))
     */
    private static String dataSign(String content, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Content and key are hashed as one joined string; the 16-byte digest becomes 32
            // lowercase hex characters, which are then Base64-encoded as text into 44 characters.
            byte[] digest = md5.digest((content + key).getBytes(StandardCharsets.UTF_8));
            String hex = HexFormat.of().formatHex(digest);
            return Base64.getEncoder().encodeToString(hex.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}

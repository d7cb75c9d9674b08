package com.ralrario.api.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrario.common.utils.RRException;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 身份证实名校验：调用身份证校验服务（设置 idcard.check-url）
 */
@Component
public class IdCardUtil {

    private static final Log logger = LogFactory.getLog(IdCardUtil.class);

    private static final HttpClient HTTP_CLIENT = HttpClient.newBuilder()
            .version(HttpClient.Version.HTTP_1_1)
            .connectTimeout(Duration.ofSeconds(10))
            .build();

    //身份证校验服务地址
    private static String checkUrl;

    @Value("${idcard.check-url}")
    void setCheckUrl(String url) {
        IdCardUtil.checkUrl = url;
    }

    /**
     * 校验身份证号与姓名是否一致：POST JSON {"idNo":…,"name":…}
     *
     * @param idNo 身份证号
     * @param name 姓名
     * @return 校验服务返回的 JSON 文本（含 respCode、respMessage，respCode 为 "0000" 表示一致）
     */
    public static String checkIdCard(String idNo, String name) {
        if (checkUrl == null || checkUrl.trim().isEmpty()) {
            throw new RRException("身份证校验服务地址未配置");
        }
        JSONObject body = new JSONObject();
        body.put("idNo", idNo);
        body.put("name", name);
        HttpRequest request = HttpRequest.newBuilder(URI.create(checkUrl.trim()))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toJSONString(), StandardCharsets.UTF_8))
                .build();
        HttpResponse<String> response;
        try {
            response = HTTP_CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logger.error("身份证校验服务调用失败", e);
            throw new RRException("身份证校验服务调用失败");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RRException("身份证校验服务调用被中断");
        }
        String answer = response.body();
        // 答复须是带 respCode 的 JSON 对象（非2xx的答复带有 respCode 时也照常返回，由调用方处理）
        if (!hasRespCode(answer)) {
            logger.error("身份证校验服务返回HTTP " + response.statusCode() + ": " + answer);
            throw new RRException("身份证校验服务异常");
        }
        return answer;
    }

    private static boolean hasRespCode(String answer) {
        if (answer == null || answer.trim().isEmpty()) {
            return false;
        }
        try {
            Object json = JSON.parse(answer);
            return json instanceof JSONObject && ((JSONObject) json).get("respCode") != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

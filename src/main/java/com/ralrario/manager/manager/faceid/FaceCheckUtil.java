package com.ralrario.manager.manager.faceid;

import com.alibaba.fastjson.JSON;
import com.ralrario.common.utils.ResponseData;
import com.ralrario.manager.dto.FaceIdRequestDto;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 人脸活体检测比对
 */
@Component
public class FaceCheckUtil {

    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    //活体检测比对地址
    private static String livenessUrl;

    @Value("${face.liveness.url}")
    private void setLivenessUrl(String value) {
        livenessUrl = value;
    }

    /**
     * 提交活体视频与身份信息，返回比对结果
     * @param faceIdRequestDto 请求数据，以json提交
     * @return 服务返回的 code、msg、data.rows
     */
    public static ResponseData checkLivenessRecognition(FaceIdRequestDto faceIdRequestDto) {
        String body = JSON.toJSONString(faceIdRequestDto);
        HttpRequest request = HttpRequest.newBuilder(URI.create(livenessUrl))
                .timeout(Duration.ofSeconds(60))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        try {
            HttpResponse<String> response = HTTP.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (response.statusCode() / 100 != 2) {
                throw new IllegalStateException("活体检测服务请求失败, http status " + response.statusCode());
            }
            ResponseData responseData = JSON.parseObject(response.body(), ResponseData.class);
            if (responseData == null) {
                throw new IllegalStateException("活体检测服务无返回数据");
            }
            return responseData;
        } catch (IOException e) {
            throw new IllegalStateException("活体检测服务请求失败: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("活体检测服务请求被中断", e);
        }
    }
}

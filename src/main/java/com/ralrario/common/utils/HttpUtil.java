/*
 * Sends POST requests with UTF-8 bodies through one shared JDK HttpClient, and builds URL-encoded
 * form bodies. Connection setup is limited to 10 seconds and each whole request to 60. Every
 * failure, including a non-2xx status, reaches the caller as IllegalStateException, so callers
 * need to catch only that one type.
 */
package com.ralrario.common.utils;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * HTTP 工具：外部服务的 POST 请求（UTF-8）
 */
public class HttpUtil {

    /**
     * HttpClient is thread-safe and reusable, so one instance serves every call. HTTP/1.1 is
     * forced rather than negotiating HTTP/2.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .version(HttpClient.Version.HTTP_1_1)
            .connectTimeout(Duration.ofSeconds(10))
            .build();

    private HttpUtil() {
    }

    /**
     * 以给定 Content-Type 提交 body，超时60秒
     * @return 服务返回的文本
     * @throws IllegalStateException 返回非2xx（消息含状态码）、请求失败或被中断
     */
    public static String post(String url, String contentType, String body) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofSeconds(60))
                .header("Content-Type", contentType)
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        try {
            HttpResponse<String> response = HTTP.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Integer division groups status codes by the hundred. 204 gives 2 and passes, while
            // 302 gives 3 and fails, because the default client follows no redirects.
            if (response.statusCode() / 100 != 2) {
                throw new IllegalStateException("HTTP请求失败, http status " + response.statusCode());
            }
            return response.body();
        } catch (IOException e) {
            throw new IllegalStateException("HTTP请求失败: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so code further up the call stack still sees that the
            // thread was interrupted.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("HTTP请求被中断", e);
        }
    }

    /**
     * 表单编码：key=value 以&连接，null 值为空串
     */
    public static String form(Map<String, String> fields) {
        // Pairs follow the map's iteration order, and URLEncoder writes a space as +. For example,
        // a LinkedHashMap with a="x y" and b=null gives a=x+y&b=.
        return fields.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }
}

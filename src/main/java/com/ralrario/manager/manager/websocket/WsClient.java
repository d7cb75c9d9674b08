/*
 * Asks a signing device reached over WebSocket to sign text and hands the reply to a callback.
 * sign calls request on the caller's thread. request opens a fresh connection for each call, sends
 * one JSON message with a rising sequence id and waits for the first complete text reply. It then
 * closes the connection without waiting. Each of the three waits (connect, send and reply) uses
 * the configured timeout, so one call can block for about three timeout periods.
 */
package com.ralrario.manager.manager.websocket;

import com.alibaba.fastjson.JSONObject;
import com.ralrario.common.manager.websocket.Callback;
import com.ralrario.manager.manager.pay.data.open.websocket.WebsocketPropertiesBuilder;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 签名设备websocket客户端
 */
public class WsClient {

    private static final Log logger = LogFactory.getLog(WsClient.class);

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    /**
     * Shared by all threads; ids start at 1 and wrap to negative after Integer.MAX_VALUE calls.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private WsClient() {
    }

    /**
     * 请设备对数据签名：连接设备，发送 {"_method":签名方法,"_id":序号,"args":{"inData":text,"passwd":卡密码}}，
     * 等待设备的一条文本应答（超时按配置）。收到应答后在当前线程调用 success.run(应答文本)；
     * 连接、发送、等待中出现任何错误则调用 failure.run(异常)。
     * @param text 待签名数据
     * @param unused 未使用
     * @param success 成功回调
     * @param failure 失败回调
     */
    public static void sign(String text, Object unused, Callback success, Callback failure) {
        String answer;
        try {
            answer = request(text);
        } catch (Exception e) {
            // Restores the interrupt flag that the blocking get cleared before failure is called.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            failure.run(e);
            return;
        }
        // This call sits outside the try, so an exception thrown by success reaches the caller
        // instead of triggering failure.
        success.run(answer);
    }

    private static String request(String text) throws Exception {
        WebsocketPropertiesBuilder props = WebsocketPropertiesBuilder.instance();
        int timeout = props.getTimeoutSeconds();

        JSONObject args = new JSONObject(true);
        args.put("inData", text);
        args.put("passwd", props.getPasswd());
        JSONObject message = new JSONObject(true);
        message.put("_method", props.getCusSignMethod());
        message.put("_id", SEQUENCE.incrementAndGet());
        message.put("args", args);

        CompletableFuture<String> answer = new CompletableFuture<>();
        WebSocket.Listener listener = new WebSocket.Listener() {
            private final StringBuilder buffer = new StringBuilder();

            @Override
            public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                buffer.append(data);
                // A reply may come in several fragments, and only the last one completes the
                // future. Later messages cannot change an already-completed future.
                if (last) {
                    answer.complete(buffer.toString());
                }
                // Asks for the next message; without this request the listener receives no further
                // messages after the first.
                webSocket.request(1);
                return null;
            }

            @Override
            public CompletionStage<?> onClose(WebSocket webSocket, int statusCode, String reason) {
                // Completing exceptionally after the reply has already arrived has no effect, so a
                // close that follows the answer does not count as a failure.
                answer.completeExceptionally(new IOException("签名设备关闭连接: " + statusCode + " " + reason));
                return null;
            }

            @Override
            public void onError(WebSocket webSocket, Throwable error) {
                answer.completeExceptionally(error);
            }
        };

        WebSocket webSocket = await(HTTP.newWebSocketBuilder()
                .connectTimeout(Duration.ofSeconds(timeout))
                .buildAsync(URI.create(props.getUrl()), listener), timeout);
        try {
            await(webSocket.sendText(message.toJSONString(), true), timeout);
            return await(answer, timeout);
        } finally {
            // request returns without waiting for the close, and abort runs however the close
            // ends.
            webSocket.sendClose(WebSocket.NORMAL_CLOSURE, "").whenComplete((ws, e) -> {
                if (e != null) {
                    logger.debug("关闭签名设备连接失败: " + e.getMessage());
                }
                webSocket.abort();
            });
        }
    }

    private static <T> T await(CompletableFuture<T> future, int timeout) throws Exception {
        try {
            return future.get(timeout, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                // Unwraps ExecutionException so callers see the original IOException or similar. A
                // TimeoutException from get passes through unchanged.
                throw (Exception) cause;
            }
            throw e;
        }
    }
}

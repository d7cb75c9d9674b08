/*
 * Supplies WsClient with the signing-device WebSocket settings through a static instance. These
 * are the device URL, the method name and card password placed in each request, and the seconds
 * WsClient uses for its connect, send and reply waits.
 */
package com.ralrario.manager.manager.pay.data.open.websocket;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 签名设备websocket配置（websocket.*）
 */
@Component
public class WebsocketPropertiesBuilder {

    private static WebsocketPropertiesBuilder instance;

    //签名设备websocket地址
    @Value("${websocket.url}")
    private String url;
    //海关数据签名方法名
    @Value("${websocket.cus-sign-method}")
    private String cusSignMethod;
    //签名卡密码
    @Value("${websocket.passwd}")
    private String passwd;
    //等待设备应答的秒数
    @Value("${websocket.timeout-seconds}")
    private int timeoutSeconds;

    public WebsocketPropertiesBuilder() {
        instance = this;
    }

    /**
     * 返回容器中的配置bean
     */
    public static WebsocketPropertiesBuilder instance() {
        return instance;
    }

    public String getUrl() {
        return url;
    }

    public String getCusSignMethod() {
        return cusSignMethod;
    }

    public String getPasswd() {
        return passwd;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}

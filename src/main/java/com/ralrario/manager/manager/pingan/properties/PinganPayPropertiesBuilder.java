/*
 * Supplies Ping An open-platform settings to TLinx2Util through a static instance. The open key
 * serves both as the AES key for the data field and as the trailing secret in every signature. The
 * gateway URL is the base that each request path is joined to.
 */
package com.ralrario.manager.manager.pingan.properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 平安支付开放平台配置（pingan.pay.*）
 */
@Component
public class PinganPayPropertiesBuilder {

    private static PinganPayPropertiesBuilder instance;

    //开放平台open_id
    @Value("${pingan.pay.open-id}")
    private String payOpenId;
    //开放平台open_key，签名与AES加解密共用
    @Value("${pingan.pay.open-key}")
    private String payOpenKey;
    //支付结果异步通知地址
    @Value("${pingan.pay.notify-url}")
    private String notifyUrl;
    //开放平台网关地址，接口路径拼接其后
    @Value("${pingan.pay.gateway-url}")
    private String gatewayUrl;

    /**
     * instance() returns null before this runs.
     */
    public PinganPayPropertiesBuilder() {
        instance = this;
    }

    /**
     * 返回容器中的配置bean
     */
    public static PinganPayPropertiesBuilder instance() {
        return instance;
    }

    public String getPayOpenId() {
        return payOpenId;
    }

    public String getPayOpenKey() {
        return payOpenKey;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }
}

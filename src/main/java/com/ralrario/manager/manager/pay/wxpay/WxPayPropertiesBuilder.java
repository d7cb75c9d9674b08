/*
 * Supplies WeChat Pay settings to static code through instance(). WechatGlobalUtil reads the app
 * id, merchant id, sign key, order URL, notify URL and client IP for unified orders. AESUtil
 * derives its refund-decryption key from the sign key.
 */
package com.ralrario.manager.manager.pay.wxpay;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 微信支付配置（wx.pay.*）
 */
@Component
public class WxPayPropertiesBuilder {

    private static WxPayPropertiesBuilder instance;

    //小程序appid
    @Value("${wx.pay.app-id}")
    private String appId;
    //商户号
    @Value("${wx.pay.mch-id}")
    private String mchId;
    //支付签名密钥，也用于退款通知解密
    @Value("${wx.pay.pay-sign-key}")
    private String paySignKey;
    //统一下单地址
    @Value("${wx.pay.unified-order-url}")
    private String unifiedOrderUrl;
    //支付结果通知地址
    @Value("${wx.pay.notify-url}")
    private String notifyUrl;
    //发起支付的终端ip
    @Value("${wx.pay.spbill-create-ip}")
    private String spbillCreateIp;

    public WxPayPropertiesBuilder() {
        instance = this;
    }

    /**
     * 返回容器中的配置bean
     */
    public static WxPayPropertiesBuilder instance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPaySignKey() {
        return paySignKey;
    }

    public String getUnifiedOrderUrl() {
        return unifiedOrderUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSpbillCreateIp() {
        return spbillCreateIp;
    }
}

/*
 * Places a JSAPI unified order with WeChat Pay. It gathers the order fields and configured ids
 * into a sorted map, signs them with WechatUtil.arraySign and writes them as flat XML. It then
 * posts the XML, parses the reply into WechatGlobalQueryApiResult and keeps the raw reply text on
 * the result.
 */
package com.ralrario.manager.manager.wechat;

import com.ralrario.common.utils.CharUtil;
import com.ralrario.common.utils.HttpUtil;
import com.ralrario.common.utils.XmlUtil;
import com.ralrario.manager.manager.pay.wxpay.WxPayPropertiesBuilder;
import com.ralrario.manager.manager.wechat.wxglobal.dto.WechatGlobalQueryApiResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信(跨境)支付统一下单
 */
public class WechatGlobalUtil extends WechatUtil {

    private WechatGlobalUtil() {
    }

    /**
     * 统一下单（JSAPI）
     * @param orderSn 商户支付单号 out_trade_no
     * @param body 商品描述
     * @param amount 支付金额，单位元，下单时换算为分
     * @param openId 用户openid
     * @return 微信返回结果，xml字段保存返回的原始报文
     */
    public static WechatGlobalQueryApiResult unifiedOrder(String orderSn, String body, BigDecimal amount, String openId) {
        WxPayPropertiesBuilder props = WxPayPropertiesBuilder.instance();
        Map<String, String> params = new TreeMap<>();
        params.put("appid", props.getAppId());
        params.put("mch_id", props.getMchId());
        params.put("nonce_str", CharUtil.getRandomString(32));
        params.put("body", body);
        params.put("out_trade_no", orderSn);
        // Converts yuan to fen with half-up rounding: 12.345 becomes 1234.500 and then 1235.
        // toPlainString avoids exponent notation in the result.
        params.put("total_fee", amount.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString());
        params.put("spbill_create_ip", props.getSpbillCreateIp());
        params.put("notify_url", props.getNotifyUrl());
        params.put("trade_type", "JSAPI");
        params.put("openid", openId);
        // Put after the other fields are collected, so sign is not part of what it signs; the
        // TreeMap still writes it into the XML in key order.
        params.put("sign", WechatUtil.arraySign(params, props.getPaySignKey()));

        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values, such as a missing openid, are left out of the XML.
            if (entry.getValue() == null) {
                continue;
            }
            xml.append('<').append(entry.getKey()).append('>')
                    .append(escape(entry.getValue()))
                    .append("</").append(entry.getKey()).append('>');
        }
        xml.append("</xml>");

        String answer = HttpUtil.post(props.getUnifiedOrderUrl(), "text/xml;charset=UTF-8", xml.toString());
        WechatGlobalQueryApiResult result = (WechatGlobalQueryApiResult) XmlUtil.xmlStrToBean(answer, WechatGlobalQueryApiResult.class);
        if (result == null) {
            throw new IllegalStateException("微信统一下单返回无法解析: " + answer);
        }
        result.setXml(answer);
        return result;
    }

    private static String escape(String value) {
        // & is replaced first so that the & of the later &lt; and &gt; entities is not escaped a
        // second time.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

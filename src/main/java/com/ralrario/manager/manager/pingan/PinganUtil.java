/*
 * Turns the decrypted data object of a Ping An payorder reply into a PinganPayOrderDto, copying
 * the order numbers and mini-program payment parameters as strings.
 */
package com.ralrario.manager.manager.pingan;

import com.ralrario.manager.manager.pingan.dto.PinganPayOrderDto;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * 平安支付数据转换
 */
public class PinganUtil {

    private PinganUtil() {
    }

    /**
     * 由payorder接口解密后的data组装下单记录
     * @param data 解密后的data，含 ord_no/trade_no、out_no 与小程序支付参数 timeStamp、nonceStr、package、signType、paySign
     * @return 下单记录（createTime由调用方设置）
     */
    public static PinganPayOrderDto buildPayOrderDto(JSONObject data) {
        PinganPayOrderDto dto = new PinganPayOrderDto();
        String tradeNo = text(data, "trade_no");
        // trade_no wins when present and ord_no is only the fallback, so a reply carrying both
        // keeps trade_no.
        dto.setTradeNo(tradeNo != null ? tradeNo : text(data, "ord_no"));
        dto.setOutNo(text(data, "out_no"));
        dto.setPrepayId(text(data, "package"));
        dto.setTimeStamp(text(data, "timeStamp"));
        dto.setNoncestr(text(data, "nonceStr"));
        dto.setSigntype(text(data, "signType"));
        dto.setPaysign(text(data, "paySign"));
        return dto;
    }

    private static String text(JSONObject data, String key) {
        Object value = data.get(key);
        // An absent key and JSON null both become null; any other value, numbers included, is
        // turned into text with String.valueOf.
        if (value == null || value instanceof JSONNull) {
            return null;
        }
        return String.valueOf(value);
    }
}

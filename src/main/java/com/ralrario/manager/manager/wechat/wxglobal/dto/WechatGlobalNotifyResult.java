/*
 * Carries a WeChat cross-border payment notification as plain strings, one field per XML element,
 * with getters and setters and no logic of its own.
 */
package com.ralrario.manager.manager.wechat.wxglobal.dto;

import java.io.Serializable;

/**
 * 微信境外支付结果通知，字段名与 XML 元素名一致
 */
public class WechatGlobalNotifyResult implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form compatible instead of relying on a
     * computed default.
     */
    private static final long serialVersionUID = 1L;

    private String result_code;//业务结果
    /**
     * The amount stays as received text in fen, so callers must parse it before doing arithmetic
     * with it.
     */
    private String total_fee;//订单金额（分）
    private String transaction_id;//微信支付订单号
    private String out_trade_no;//商户订单号
    private String time_end;//支付完成时间

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getTime_end() {
        return time_end;
    }
}

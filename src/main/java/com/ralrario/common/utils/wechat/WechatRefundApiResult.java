/*
 * Holds one decrypted refund result: the merchant and WeChat order and refund numbers, the amount,
 * the status, the completion time and the receiving account. The accessors keep the underscored
 * field names, as in getOut_trade_no and setRefund_fee, so code that maps by property name sees
 * these exact names. Every value is a string, so amounts and times stay unparsed.
 */
package com.ralrario.common.utils.wechat;

import java.io.Serializable;

/**
 * 微信退款结果（退款通知 req_info 解密后的内容），字段名与 XML 元素名一致
 */
public class WechatRefundApiResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String out_trade_no;//商户订单号
    private String refund_id;//微信退款单号
    private String out_refund_no;//商户退款单号
    /**
     * Text in fen, so "100" is one yuan; convert before comparing it with yuan amounts.
     */
    private String refund_fee;//申请退款金额（分）
    /**
     * Compared as a string; no set of status values is defined here.
     */
    private String refund_status;//退款状态
    private String success_time;//退款成功时间
    private String refund_recv_accout;//退款入账账户

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public void setOut_refund_no(String out_refund_no) {
        this.out_refund_no = out_refund_no;
    }

    public String getOut_refund_no() {
        return out_refund_no;
    }

    public void setRefund_fee(String refund_fee) {
        this.refund_fee = refund_fee;
    }

    public String getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setSuccess_time(String success_time) {
        this.success_time = success_time;
    }

    public String getSuccess_time() {
        return success_time;
    }

    public void setRefund_recv_accout(String refund_recv_accout) {
        this.refund_recv_accout = refund_recv_accout;
    }

    public String getRefund_recv_accout() {
        return refund_recv_accout;
    }
}

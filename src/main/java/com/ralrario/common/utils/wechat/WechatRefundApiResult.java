package com.ralrario.common.utils.wechat;

import java.io.Serializable;

/**
 * 微信退款结果（退款通知 req_info 解密后的内容），字段名与 XML 元素名一致
 */
public class WechatRefundApiResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String return_code;//返回状态码
    private String return_msg;//返回信息
    private String result_code;//业务结果
    private String err_code;//错误代码
    private String err_code_des;//错误代码描述
    private String appid;//公众账号ID
    private String mch_id;//商户号
    private String nonce_str;//随机字符串
    private String sign;//签名
    private String transaction_id;//微信订单号
    private String out_trade_no;//商户订单号
    private String refund_id;//微信退款单号
    private String out_refund_no;//商户退款单号
    private String total_fee;//订单金额（分）
    private String refund_fee;//申请退款金额（分）
    private String refund_status;//退款状态
    private String success_time;//退款成功时间
    private String refund_recv_accout;//退款入账账户
    private String refund_account;//退款资金来源

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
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

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTotal_fee() {
        return total_fee;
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

    public void setRefund_account(String refund_account) {
        this.refund_account = refund_account;
    }

    public String getRefund_account() {
        return refund_account;
    }
}

/*
 * The outer envelope of a refund notification: a return code and message plus req_info, whose
 * content has to be decrypted before it can be read as a WechatRefundApiResult.
 */
package com.ralrario.common.utils.wechat;

import java.io.Serializable;

/**
 * 微信退款通知，字段名与 XML 元素名一致；退款内容在加密的 req_info 中
 */
public class WechatRefundNotifyResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String return_code;//返回状态码
    private String return_msg;//返回信息
    /**
     * Kept as received; nothing in this class decrypts it.
     */
    private String req_info;//加密信息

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

    public void setReq_info(String req_info) {
        this.req_info = req_info;
    }

    public String getReq_info() {
        return req_info;
    }
}

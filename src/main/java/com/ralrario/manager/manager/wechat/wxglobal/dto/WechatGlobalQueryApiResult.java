/*
 * Carries the reply of a WeChat cross-border order call as strings named after the XML elements.
 * It also keeps the whole raw reply in xml, so a value not mapped to a field can still be read.
 * There is no logic beyond getters and setters.
 */
package com.ralrario.manager.manager.wechat.wxglobal.dto;

import java.io.Serializable;

/**
 * 微信境外支付统一下单结果，字段名与 XML 元素名一致；xml 为原始返回报文
 */
public class WechatGlobalQueryApiResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Two status fields are kept side by side, return_code for the call and result_code for the
     * business outcome; both are stored exactly as received.
     */
    private String return_code;//返回状态码
    private String return_msg;//返回信息
    private String result_code;//业务结果
    private String err_code_des;//错误代码描述
    private String prepay_id;//预支付交易会话标识
    /**
     * The raw reply lives next to the parsed fields and is not kept in sync with them by this
     * class.
     */
    private String xml;//原始返回报文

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

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public String getXml() {
        return xml;
    }
}

/*
 * Incoming customs request for payment data: an order number, a session id and a request time. The
 * @JsonProperty names fix the JSON keys to these exact spellings for Jackson, so the keys stay the
 * same even if the accessors are renamed.
 */
package com.ralrario.manager.entity.pay.data.open;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 海关支付数据调取请求（openReq）
 */
public class ReqPay implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("orderNo")
    private String orderNo;//订单编号
    @JsonProperty("sessionID")
    private String sessionID;//海关会话id
    @JsonProperty("serviceTime")
    private String serviceTime;//海关请求时间

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }
}

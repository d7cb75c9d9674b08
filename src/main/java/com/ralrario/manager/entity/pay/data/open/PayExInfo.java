/*
 * Top-level customs payment-data report: a session id, one payment header, a list of payment body
 * entries and a service time. Header and body entries are separate objects, so a report is built
 * by filling a PayExchangeInfoHead and one PayExchangeInfoLists per order before setting them
 * here.
 */
package com.ralrario.manager.entity.pay.data.open;

import java.io.Serializable;
import java.util.List;

/**
 * 海关支付数据：上报报文
 */
public class PayExInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionID;//海关会话id
    private PayExchangeInfoHead payExchangeInfoHead;//支付原始数据表头
    /**
     * The list reference is kept as passed, so changes to the caller's list are seen here.
     */
    private List<PayExchangeInfoLists> payExchangeInfoLists;//支付原始数据表体
    /**
     * Plain text; no format is enforced.
     */
    private String serviceTime;//返回时系统时间

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setPayExchangeInfoHead(PayExchangeInfoHead payExchangeInfoHead) {
        this.payExchangeInfoHead = payExchangeInfoHead;
    }

    public PayExchangeInfoHead getPayExchangeInfoHead() {
        return payExchangeInfoHead;
    }

    public void setPayExchangeInfoLists(List<PayExchangeInfoLists> payExchangeInfoLists) {
        this.payExchangeInfoLists = payExchangeInfoLists;
    }

    public List<PayExchangeInfoLists> getPayExchangeInfoLists() {
        return payExchangeInfoLists;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }
}

/*
 * Header of a customs payment report: the raw request and response of the payment, the platform
 * and payment company codes, the transaction id, amount, currency, verifying body, payment type,
 * trade time and a note. Every field is a string except totalAmount, which is a primitive double.
 */
package com.ralrario.manager.entity.pay.data.open;

import java.io.Serializable;

/**
 * 海关支付数据：支付原始数据表头
 */
public class PayExchangeInfoHead implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as given; nothing here generates it or checks that it is unique.
     */
    private String guid;//系统唯一序号
    /**
     * The whole raw request is kept as one string and passed on verbatim.
     */
    private String initalRequest;//原始请求
    private String initalResponse;//原始响应
    private String ebpCode;//电商平台代码
    private String payCode;//支付企业代码
    private String payTransactionId;//交易流水号
    /**
     * A primitive double starts at 0.0, so an amount never set cannot be told apart from zero.
     * Binary floating point also holds most decimal fractions inexactly (0.1 + 0.2 gives
     * 0.30000000000000004), so write it out with a fixed number of decimals.
     */
    private double totalAmount;//交易金额
    private String currency;//币制
    private String verDept;//验核机构
    private String payType;//支付类型
    /**
     * Text, so its format is whatever the caller set.
     */
    private String tradingTime;//交易成功时间
    private String note;//备注

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setInitalRequest(String initalRequest) {
        this.initalRequest = initalRequest;
    }

    public String getInitalRequest() {
        return initalRequest;
    }

    public void setInitalResponse(String initalResponse) {
        this.initalResponse = initalResponse;
    }

    public String getInitalResponse() {
        return initalResponse;
    }

    public void setEbpCode(String ebpCode) {
        this.ebpCode = ebpCode;
    }

    public String getEbpCode() {
        return ebpCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayTransactionId(String payTransactionId) {
        this.payTransactionId = payTransactionId;
    }

    public String getPayTransactionId() {
        return payTransactionId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setVerDept(String verDept) {
        this.verDept = verDept;
    }

    public String getVerDept() {
        return verDept;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    public String getTradingTime() {
        return tradingTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}

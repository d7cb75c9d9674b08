/*
 * Mutable bean holding one payment record: a Long key, order identifiers, raw request and response
 * text, a BigDecimal total with a currency string, and creator, modifier and timestamp fields.
 * Every accessor is a plain assignment or return with no validation, conversion or default. Any
 * field stays null until it is set, and the setters can be called in any order. It implements
 * Serializable, so instances can be written and read with Java serialization.
 */
package com.ralrario.api.entity.cus.pay.data.open;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CusPayDataOpenVo implements Serializable {

    /**
     * Java serialization compares this fixed value when reading, so changing it makes streams
     * written with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7394223932185678677L;

    /**
     * 主键 
     */
    private Long id;

    /**
     * 商户订单号 
     */
    private String merchOrderSn;

    /**
     * 订单号 
     */
    private String orderNo;

    /**
     * 初始 请求报文 
     */
    private String initalRequest;

    /**
     * 初始 响应报文 
     */
    private String initalResponse;

    /**
     * 第三方 支付交易号 
     */
    private String payTransactionId;

    /**
     * 支付 总额 
     */
    private BigDecimal totalAmount;

    /**
     * 币种 
     */
    private String currency;

    /**
     * 验签 部门 
     */
    private String verDept;

    /**
     * 支付 类型 
     */
    private String payType;

    /**
     * 交易 时间 
     */
    private String tradingTime;

    /**
     * 备注 
     */
    private String note;

    /**
     * 创建 者 编号 
     */
    private String createrSn;

    /**
     * 创建 时间 
     */
    private Date createTime;

    /**
     * 修改 者 编号 
     */
    private String moderSn;

    /**
     * 修改 时间 
     */
    private Date modTime;

    /**
     * 时间戳 
     */
    private Date tstm;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setMerchOrderSn(String merchOrderSn) {
        this.merchOrderSn = merchOrderSn;
    }

    public String getMerchOrderSn() {
        return merchOrderSn;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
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

    public void setPayTransactionId(String payTransactionId) {
        this.payTransactionId = payTransactionId;
    }

    public String getPayTransactionId() {
        return payTransactionId;
    }

    /**
     * The BigDecimal is stored as given, keeping its own scale, and nothing rounds it or checks
     * its sign; BigDecimal.equals treats 10.0 and 10.00 as different, and only compareTo finds
     * them equal.
     */
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getTotalAmount() {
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

    /**
     * The trading time is a free-form String, unlike the Date audit fields, so no parsing or
     * format check happens when it is set.
     */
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

    public void setCreaterSn(String createrSn) {
        this.createrSn = createrSn;
    }

    public String getCreaterSn() {
        return createrSn;
    }

    /**
     * The caller's Date reference is stored as is, so later changes to that Date object show
     * through this bean, and the getter hands back the same object.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setModerSn(String moderSn) {
        this.moderSn = moderSn;
    }

    public String getModerSn() {
        return moderSn;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public Date getModTime() {
        return modTime;
    }

    /**
     * modTime and tstm store their Date references the same way as createTime does.
     */
    public void setTstm(Date tstm) {
        this.tstm = tstm;
    }

    public Date getTstm() {
        return tstm;
    }

}

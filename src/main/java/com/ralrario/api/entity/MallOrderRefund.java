/*
 * Mutable serializable bean for one refund against an order: the order id, the merchant and WeChat
 * refund numbers, the amount, a numeric status with its WeChat description, the receiving account
 * and the completion time. Fields start null and the setters keep whatever they receive, so
 * nothing here checks that the amount or status is consistent.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单退款实体
 */
public class MallOrderRefund implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    /**
     * Long, the same type as OrderVo's id, so the two can be compared without conversion.
     */
    private Long orderId;//订单id
    private String outRefundNo;//商户退款单号
    private String refundId;//微信退款单号
    /**
     * BigDecimal keeps the amount exact; compare amounts with compareTo, since equals also checks
     * scale and treats 10.0 and 10.00 as different.
     */
    private BigDecimal refundMoney;//退款金额
    private Integer refundStatus;//退款状态
    private String wechatRefundStatusDes;//微信退款状态描述
    private String refundRecvAccout;//退款入账账户
    /**
     * Stores the caller's Date reference, so later changes to that Date object show through this
     * getter.
     */
    private Date refundTime;//退款完成时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOutRefundNo(String outRefundNo) {
        this.outRefundNo = outRefundNo;
    }

    public String getOutRefundNo() {
        return outRefundNo;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setWechatRefundStatusDes(String wechatRefundStatusDes) {
        this.wechatRefundStatusDes = wechatRefundStatusDes;
    }

    public String getWechatRefundStatusDes() {
        return wechatRefundStatusDes;
    }

    public void setRefundRecvAccout(String refundRecvAccout) {
        this.refundRecvAccout = refundRecvAccout;
    }

    public String getRefundRecvAccout() {
        return refundRecvAccout;
    }

    public void setRefundTime(Date refundTime) {
        this.refundTime = refundTime;
    }

    public Date getRefundTime() {
        return refundTime;
    }
}

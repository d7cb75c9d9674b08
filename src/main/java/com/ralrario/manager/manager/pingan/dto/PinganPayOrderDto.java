/*
 * A serializable holder for one Ping An order result. It carries the external and platform order
 * numbers plus the timeStamp, nonce string, sign type, pay sign and package value that a
 * mini-program needs to start payment. PinganUtil.buildPayOrderDto fills every field except id and
 * createTime, so both stay null until a caller sets them. All fields except id and createTime are
 * plain strings that keep whatever text the platform sent.
 */
package com.ralrario.manager.manager.pingan.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 平安支付下单结果（小程序支付参数）
 */
public class PinganPayOrderDto implements Serializable {

    /**
     * Changing this value makes previously serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String outNo;//外部订单号
    private String tradeNo;//平台交易号
    /**
     * PinganUtil stores the whole package value here as received.
     */
    private String prepayId;//预支付交易会话标识
    private String timeStamp;//时间戳
    private String noncestr;//随机字符串
    private String signtype;//签名方式
    private String paysign;//签名
    private Date createTime;//创建时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }

    public String getOutNo() {
        return outNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setSigntype(String signtype) {
        this.signtype = signtype;
    }

    public String getSigntype() {
        return signtype;
    }

    public void setPaysign(String paysign) {
        this.paysign = paysign;
    }

    public String getPaysign() {
        return paysign;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }
}

/*
 * Mutable serializable record tying an order number and a member to an exception status and its
 * text, with a creation time. Every field starts null, and each accessor stores or returns the
 * value as given, with no validation or defaulting.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单异常记录实体
 */
public class MallOrderExceptionRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    /**
     * Integer, unlike the Long user_id on OrderVo, so copying a member id across needs an explicit
     * conversion and cannot hold values above Integer.MAX_VALUE.
     */
    private Integer userId;//会员id
    private String orderSn;//订单编号
    private String exceptionStatus;//异常状态
    private String exceptionContent;//异常内容
    private Date createTime;//创建时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setExceptionStatus(String exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public String getExceptionStatus() {
        return exceptionStatus;
    }

    public void setExceptionContent(String exceptionContent) {
        this.exceptionContent = exceptionContent;
    }

    public String getExceptionContent() {
        return exceptionContent;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }
}

/*
 * A row of the customs payment-data request log, keyed by a Long id, with the order number, the
 * customs session id and request time as received, a status string, and creation and modification
 * times. CusReqRecordDao saves these rows, updates them by id and lists them by map filters such
 * as status.
 */
package com.ralrario.manager.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 海关支付数据调取请求记录
 */
public class CusReqRecordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String orderNo;//订单编号
    private String sessionID;//海关会话id
    /**
     * Kept as the text received, not turned into a Date like createTime and modTime.
     */
    private String serviceTime;//海关请求时间
    /**
     * No values are defined here; CusReqRecordDao.queryList can filter on it.
     */
    private String status;//状态
    private Date createTime;//创建时间
    private Date modTime;//修改时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public Date getModTime() {
        return modTime;
    }
}

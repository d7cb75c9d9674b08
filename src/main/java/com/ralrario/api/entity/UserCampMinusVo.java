/*
 * Serializable record of one member taking part in a full-reduction campaign for a group period.
 * It links the user, the order and the period, and carries a used flag with its timestamps. The
 * accessors store and return values as given, with no checks.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 会员参与满减活动（团期）记录实体
 */
public class UserCampMinusVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key is a Long, but the user, order and period ids are Integer, so copying ids between
     * this class and Long-keyed classes needs a conversion.
     */
    private Long id;//主键
    private Integer userId;//会员id
    private Integer orderId;//订单id
    private Integer storeTopicId;//团期id
    /**
     * The flag is a String, not a Boolean, so whatever text a caller sets is kept unchecked;
     * compare it with equals, not ==.
     */
    private String isUsed;//是否已用
    private Date usedTime;//使用时间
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

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setStoreTopicId(Integer storeTopicId) {
        this.storeTopicId = storeTopicId;
    }

    public Integer getStoreTopicId() {
        return storeTopicId;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setUsedTime(Date usedTime) {
        this.usedTime = usedTime;
    }

    public Date getUsedTime() {
        return usedTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }
}

/*
 * Serializable view of a coupon that a member holds. It carries the owner, the order it was used
 * on and the group period, plus display data (name, icon, face value, type), the goods it applies
 * to, its state flags and its lifecycle times. Every accessor stores or returns the field as it
 * is, with no validation. As a result, flags, lists and dates keep exactly what callers put in.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 会员优惠券实体
 */
public class UserCouponVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    /**
     * Unlike the Integer ids in UserCampMinusVo, the ids here are Long, so matching the two
     * records by user, order or period needs a conversion.
     */
    private Long userId;//会员id
    private Long orderId;//使用的订单id
    private Long storeTopicId;//团期id
    private String couponName;//优惠券名称
    private String couponUrl;//优惠券图标url
    private String tickDiscType;//优惠券类型
    /**
     * BigDecimal keeps the face value exact; compare amounts with compareTo, because equals also
     * compares scale (10.0 is not equal to 10.00).
     */
    private BigDecimal typeMoney;//优惠券面额
    private String goodsBizType;//商品业务类型
    private List<Integer> goodsList;//适用商品id
    private String sourceKey;//来源
    private Integer showState;//显示状态 1-展示 2-不展示
    /**
     * Both isUsed and enabled are Strings, so test them with "1".equals(value), which also copes
     * with null, rather than with == or by parsing.
     */
    private String isUsed;//是否已用 0未用 1已用
    private String enabled;//优惠券状态 1-有效 0-失效
    /**
     * A Boolean wrapper, so an unset value is null rather than false, and unboxing it in a
     * condition without a null check throws NullPointerException.
     */
    private Boolean selectTicket;//是否选中
    private Date addTime;//领取时间
    /**
     * Nothing here checks that validTime comes before endTime, or that either is set; any check
     * against the current time has to handle null.
     */
    private Date validTime;//生效时间
    private Date endTime;//失效时间
    private Date usedTime;//使用时间
    private Date createTime;//创建时间
    private Date modTime;//修改时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setStoreTopicId(Long storeTopicId) {
        this.storeTopicId = storeTopicId;
    }

    public Long getStoreTopicId() {
        return storeTopicId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setTickDiscType(String tickDiscType) {
        this.tickDiscType = tickDiscType;
    }

    public String getTickDiscType() {
        return tickDiscType;
    }

    public void setTypeMoney(BigDecimal typeMoney) {
        this.typeMoney = typeMoney;
    }

    public BigDecimal getTypeMoney() {
        return typeMoney;
    }

    public void setGoodsBizType(String goodsBizType) {
        this.goodsBizType = goodsBizType;
    }

    public String getGoodsBizType() {
        return goodsBizType;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show
     * through getGoodsList; null is accepted.
     */
    public void setGoodsList(List<Integer> goodsList) {
        this.goodsList = goodsList;
    }

    public List<Integer> getGoodsList() {
        return goodsList;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    /**
     * Any Integer is accepted, not only the two values listed on the field.
     */
    public void setShowState(Integer showState) {
        this.showState = showState;
    }

    public Integer getShowState() {
        return showState;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setSelectTicket(Boolean selectTicket) {
        this.selectTicket = selectTicket;
    }

    public Boolean getSelectTicket() {
        return selectTicket;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setValidTime(Date validTime) {
        this.validTime = validTime;
    }

    public Date getValidTime() {
        return validTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getEndTime() {
        return endTime;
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

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public Date getModTime() {
        return modTime;
    }
}

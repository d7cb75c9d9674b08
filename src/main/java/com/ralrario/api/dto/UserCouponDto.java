/*
 * Bundles the criteria for finding a member's usable coupons and full-reduction campaigns: who and
 * where (user, store, business type), which campaign or coupon, and the goods total with the cart
 * lines it came from. The setters only store values, so no field is checked or given a default.
 */
package com.ralrario.api.dto;

import com.ralrario.api.entity.CartVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 匹配会员可用优惠券、满减活动时的查询条件
 */
public class UserCouponDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;//会员id
    private Long storeId;//门店id
    private String bizType;//业务类型
    private Integer campId;//满减活动id
    private Integer tickDiscId;//优惠券id
    /**
     * BigDecimal keeps money exact, but compare totals with compareTo, since equals also weighs
     * scale and treats 10.0 and 10.00 as different.
     */
    private BigDecimal goodsTotalPrice;//商品总价
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through getCartGoodsList.
     */
    private List<CartVo> cartGoodsList;//购物车商品

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setCampId(Integer campId) {
        this.campId = campId;
    }

    public Integer getCampId() {
        return campId;
    }

    public void setTickDiscId(Integer tickDiscId) {
        this.tickDiscId = tickDiscId;
    }

    public Integer getTickDiscId() {
        return tickDiscId;
    }

    public void setGoodsTotalPrice(BigDecimal goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public BigDecimal getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setCartGoodsList(List<CartVo> cartGoodsList) {
        this.cartGoodsList = cartGoodsList;
    }

    public List<CartVo> getCartGoodsList() {
        return cartGoodsList;
    }
}

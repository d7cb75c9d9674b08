/*
 * Holds one full-reduction campaign as plain mutable fields, each reached through a getter and
 * setter pair that stores and returns the value with no checks. Any field may therefore be null
 * until it is set, and no field's value depends on another.
 */
package com.ralrario.api.dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * 满减活动信息
 */
public class CampMinusDto {

    /**
     * 满减类型
     */
    private String campMinusType;

    /**
     * 满减活动名称
     */
    private String campName;
    /**
     * 满减金额
     */
    private BigDecimal money;
    /**
     * 满减活动id
     */
    private Integer campMinusId;
    /**
     * 满减范围
     */
    private String goodsBizType;
    /**
     * 专题id
     */
    private  Integer storeTopicId;
    /**
     * 商品ID清单
     */
    private List<Integer> goodsIds;

    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list, or to the
     * one returned by getGoodsIds, show up in this object.
     */
    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getCampMinusType() {
        return campMinusType;
    }

    public void setCampMinusType(String campMinusType) {
        this.campMinusType = campMinusType;
    }

    public String getCampName() {
        return campName;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public BigDecimal getMoney() {
        return money;
    }

    /**
     * BigDecimal equality also compares scale, so a money value set as 10 and one set as 10.00
     * differ under equals; compare amounts with compareTo.
     */
    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public Integer getCampMinusId() {
        return campMinusId;
    }

    public void setCampMinusId(Integer campMinusId) {
        this.campMinusId = campMinusId;
    }

    public String getGoodsBizType() {
        return goodsBizType;
    }

    public void setGoodsBizType(String goodsBizType) {
        this.goodsBizType = goodsBizType;
    }

    public Integer getStoreTopicId() {
        return storeTopicId;
    }

    public void setStoreTopicId(Integer storeTopicId) {
        this.storeTopicId = storeTopicId;
    }
}

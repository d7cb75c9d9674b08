/*
 * Mutable serializable record of one stock change at a store. It holds the store, goods and
 * merchant, the change quantity, the original and valid quantities, a validity flag, the change
 * type and reason, and who created and last modified the record and when. Setters store values as
 * given, so the quantities are not computed from one another here.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 门店库存变更记录实体
 */
public class StoreMngChangeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    /**
     * storeId and goodsId are Integer, while ProductVo keeps store_id and goods_id as Long, so
     * copying ids from there needs a narrowing conversion.
     */
    private Integer storeId;//门店id
    private Integer goodsId;//商品id
    private String merchSn;//商户编号
    /**
     * The three counts are independent fields; for example, original 10 and change -3 does not set
     * valid to 7 here, and negative or null values are all accepted.
     */
    private Integer storeChangeNum;//变更数量
    private Integer storeOriginalNum;//原始数量
    private Integer storeValidNum;//有效数量
    /**
     * Integer flag whose allowed values are not defined in this class; it may be null.
     */
    private Integer isValid;//有效数量标识
    private String changeType;//变更类型
    private String changeReason;//变更原因
    /**
     * Creator and modifier serial strings and their Date stamps are set separately; the setters
     * store the caller's Date objects themselves.
     */
    private String createrSn;//创建人流水号
    private Date createTime;//创建时间
    private String moderSn;//修改人流水号
    private Date modTime;//修改时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setMerchSn(String merchSn) {
        this.merchSn = merchSn;
    }

    public String getMerchSn() {
        return merchSn;
    }

    public void setStoreChangeNum(Integer storeChangeNum) {
        this.storeChangeNum = storeChangeNum;
    }

    public Integer getStoreChangeNum() {
        return storeChangeNum;
    }

    public void setStoreOriginalNum(Integer storeOriginalNum) {
        this.storeOriginalNum = storeOriginalNum;
    }

    public Integer getStoreOriginalNum() {
        return storeOriginalNum;
    }

    public void setStoreValidNum(Integer storeValidNum) {
        this.storeValidNum = storeValidNum;
    }

    public Integer getStoreValidNum() {
        return storeValidNum;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setCreaterSn(String createrSn) {
        this.createrSn = createrSn;
    }

    public String getCreaterSn() {
        return createrSn;
    }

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
}

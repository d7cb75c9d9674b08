/*
 * Mutable serializable bean that links an Integer campMinusId to an Integer storeRelaId, with an
 * apply type, a string validity flag, a note and creator and modifier audit fields. All accessors
 * are plain assignments and returns, so unset fields read as null and no call order is required.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.util.Date;

public class MkStoreCampMinusGoodsVo implements Serializable {

    /**
     * Java serialization checks this value when reading and rejects any stream whose recorded
     * value differs.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 活动 去 商品 ID 
     */
    private Integer minusGoodId;

    /**
     * 活动 去 ID 
     */
    private Integer campMinusId;

    /**
     * 应用 类型 
     */
    private String applyType;

    /**
     * 商城 R 商品 ID 
     */
    private Integer storeRelaId;

    /**
     * 是否 有效 
     */
    private String isValid;

    /**
     * 备注 
     */
    private String note;

    /**
     * 创建人 编号 
     */
    private String createrSn;

    /**
     * 创建 时间 
     */
    private Date createTime;

    /**
     * 修改人 编号 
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

    /**
     * The key is an Integer wrapper, so a bean can carry null here, and unboxing that null into an
     * int throws NullPointerException.
     */
    public void setMinusGoodId(Integer minusGoodId) {
        this.minusGoodId = minusGoodId;
    }

    public Integer getMinusGoodId() {
        return minusGoodId;
    }

    public void setCampMinusId(Integer campMinusId) {
        this.campMinusId = campMinusId;
    }

    public Integer getCampMinusId() {
        return campMinusId;
    }

    /**
     * applyType is free text here, and its value is not checked against any list.
     */
    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setStoreRelaId(Integer storeRelaId) {
        this.storeRelaId = storeRelaId;
    }

    public Integer getStoreRelaId() {
        return storeRelaId;
    }

    /**
     * isValid is a String flag, not a boolean, and any text is accepted because no allowed values
     * are enforced.
     */
    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getIsValid() {
        return isValid;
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

    public void setTstm(Date tstm) {
        this.tstm = tstm;
    }

    public Date getTstm() {
        return tstm;
    }

}

/*
 * Mutable serializable bean for one tier tied to a campaign by campMinusId. It holds threshold and
 * benefit values for amount-based and piece-count-based rules, with separate fields for the minus
 * kind and the discount kind, alongside type, mode, validity and audit fields. Amounts are
 * BigDecimal, while the piece-count conditions are Integer. No accessor computes, checks or
 * relates these values, so this class does not decide which fields apply to a given type or mode.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class MkStoreCampMinusLevelVo implements Serializable {

    /**
     * The fixed value 1L is what Java serialization compares on read, and a stream with a
     * different value is rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 活动 去 阶梯 ID 
     */
    private Integer campMinusLevelId;

    /**
     * 阶梯 活动 类型 
     */
    private String campMinusType;

    /**
     * 活动 去 ID 
     */
    private Integer campMinusId;

    /**
     * 参与 方式 
     */
    private String minusMode;

    /**
     * 满 减 —— 原价 条件 
     */
    private BigDecimal yuanMinusCond;

    /**
     * 满 减 —— 原价 优惠 
     */
    private BigDecimal yuanMinusPref;

    /**
     * 满 减 —— 件数 条件 
     */
    private Integer pieceMinusConf;

    /**
     * 满 减 —— 件数 满 减 
     */
    private BigDecimal pieceMinusPref;

    /**
     * 满 减 —— 件数 每 减 
     */
    private BigDecimal pieceMinusEachDisc;

    /**
     * 打 折 —— 原价 条件 
     */
    private BigDecimal yuanDiscCond;

    /**
     * 打 折 —— 原价 优惠 
     */
    private BigDecimal yuanDiscPref;

    /**
     * 打 折 —— 件数 条件 
     */
    private Integer pieceDiscConf;

    /**
     * 打 折 —— 件数 优惠 
     */
    private BigDecimal pieceDiscPref;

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

    public void setCampMinusLevelId(Integer campMinusLevelId) {
        this.campMinusLevelId = campMinusLevelId;
    }

    public Integer getCampMinusLevelId() {
        return campMinusLevelId;
    }

    /**
     * campMinusType and minusMode share names with fields on MkStoreCampMinusVo, but nothing here
     * keeps them in step with the campaign's own values.
     */
    public void setCampMinusType(String campMinusType) {
        this.campMinusType = campMinusType;
    }

    public String getCampMinusType() {
        return campMinusType;
    }

    public void setCampMinusId(Integer campMinusId) {
        this.campMinusId = campMinusId;
    }

    public Integer getCampMinusId() {
        return campMinusId;
    }

    public void setMinusMode(String minusMode) {
        this.minusMode = minusMode;
    }

    public String getMinusMode() {
        return minusMode;
    }

    /**
     * Conditions and benefits are stored independently, and nothing here enforces that a benefit
     * is below its condition or that either one is non-negative.
     */
    public void setYuanMinusCond(BigDecimal yuanMinusCond) {
        this.yuanMinusCond = yuanMinusCond;
    }

    public BigDecimal getYuanMinusCond() {
        return yuanMinusCond;
    }

    public void setYuanMinusPref(BigDecimal yuanMinusPref) {
        this.yuanMinusPref = yuanMinusPref;
    }

    public BigDecimal getYuanMinusPref() {
        return yuanMinusPref;
    }

    /**
     * pieceMinusConf is an Integer count, while its paired pieceMinusPref and pieceMinusEachDisc
     * are BigDecimal. Arithmetic mixing them needs a conversion such as BigDecimal.valueOf on the
     * count.
     */
    public void setPieceMinusConf(Integer pieceMinusConf) {
        this.pieceMinusConf = pieceMinusConf;
    }

    public Integer getPieceMinusConf() {
        return pieceMinusConf;
    }

    public void setPieceMinusPref(BigDecimal pieceMinusPref) {
        this.pieceMinusPref = pieceMinusPref;
    }

    public BigDecimal getPieceMinusPref() {
        return pieceMinusPref;
    }

    /**
     * pieceMinusEachDisc is held separately from pieceMinusPref, so both can be set at once, and
     * this bean does not choose between them.
     */
    public void setPieceMinusEachDisc(BigDecimal pieceMinusEachDisc) {
        this.pieceMinusEachDisc = pieceMinusEachDisc;
    }

    public BigDecimal getPieceMinusEachDisc() {
        return pieceMinusEachDisc;
    }

    public void setYuanDiscCond(BigDecimal yuanDiscCond) {
        this.yuanDiscCond = yuanDiscCond;
    }

    public BigDecimal getYuanDiscCond() {
        return yuanDiscCond;
    }

    /**
     * yuanDiscPref is a bare BigDecimal with no scale or range imposed here, so its unit is set
     * only by whatever code fills it.
     */
    public void setYuanDiscPref(BigDecimal yuanDiscPref) {
        this.yuanDiscPref = yuanDiscPref;
    }

    public BigDecimal getYuanDiscPref() {
        return yuanDiscPref;
    }

    public void setPieceDiscConf(Integer pieceDiscConf) {
        this.pieceDiscConf = pieceDiscConf;
    }

    public Integer getPieceDiscConf() {
        return pieceDiscConf;
    }

    /**
     * pieceDiscPref pairs with the Integer pieceDiscConf the same way the minus fields do, so a
     * count-to-BigDecimal conversion is needed to combine them.
     */
    public void setPieceDiscPref(BigDecimal pieceDiscPref) {
        this.pieceDiscPref = pieceDiscPref;
    }

    public BigDecimal getPieceDiscPref() {
        return pieceDiscPref;
    }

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

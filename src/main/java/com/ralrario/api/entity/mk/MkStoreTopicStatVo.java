/*
 * Holds one row of traffic, order and money counters as mutable fields with plain getters and
 * setters, alongside storeTopicId, storeId and audit fields. No method computes a count, ratio or
 * sum. Ratio fields such as visitPageDeep, transVisitorNum and payCaseNum must be worked out by
 * callers and set in. Counters are Integer and amounts are BigDecimal, and all are null until set,
 * so unboxing an unset counter throws NullPointerException.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class MkStoreTopicStatVo implements Serializable{
	private static final long serialVersionUID = 1L;
    private Integer storeTopicStatId;
    private Integer storeTopicId;
    private Integer storeId;
    //浏览数
    private Integer browseNum;
    //访客数
    private Integer visitNum;
    
    private Integer receiveNum;
    
    //转化浏览量
    private Integer relaBrowseNum;
    //转化访客数
    private Integer relaVisitorNum;
    //访问深度,pagev/visito_num
    private Integer visitPageDeep;
    //转化访客数/访客数
    private Integer transVisitorNum;
    //提交订单数
    private Integer submitOrderNum;
    //下单量,主题的订单提交
    private Integer submitNum;
    //付款订单数
    private Integer payOrderNum;
    //转化下单量
    private Integer relaPayOrderNum;
    //下单买家数
    private Integer payerNum;
    //转化下单买家数
    private Integer relaPayerNum;
    //客单价,actMoney/rela_payer_num
    private Integer payCaseNum;
    //转化客单价
    private Integer relaPayCaseNum;
    //主题交易额
    private BigDecimal receivMoney;
    private BigDecimal relaReceivMoney;
    /**
     * The amounts are BigDecimal, so sums and divisions done by callers can keep exact decimals.
     * Compare them with compareTo, because equals treats 10.0 and 10.00 as different.
     */
    private BigDecimal actMoney;
    private BigDecimal relaActMoney;
    /**
     * Free-text flag with no check on its value. Null and empty strings are accepted.
     */
    private String isValid;
    private String note;
    private String createrSn;
    private Date createTime;
    private String moderSn;
    private Date modTime;
    private Date tstm;
    
    
    public Integer getReceiveNum() {
		return receiveNum;
	}
	public void setReceiveNum(Integer receiveNum) {
		this.receiveNum = receiveNum;
	}
	public void setStoreTopicStatId(Integer value) {
        this.storeTopicStatId = value;
    }
    public Integer getStoreTopicStatId() {
        return this.storeTopicStatId;
    }
    public void setStoreTopicId(Integer value) {
        this.storeTopicId = value;
    }
    public Integer getStoreTopicId() {
        return this.storeTopicId;
    }
    public void setStoreId(Integer value) {
        this.storeId = value;
    }
    public Integer getStoreId() {
        return this.storeId;
    }
    public void setBrowseNum(Integer value) {
        this.browseNum = value;
    }
    public Integer getBrowseNum() {
        return this.browseNum;
    }
    public void setVisitNum(Integer value) {
        this.visitNum = value;
    }
    public Integer getVisitNum() {
        return this.visitNum;
    }
    public void setRelaBrowseNum(Integer value) {
        this.relaBrowseNum = value;
    }
    public Integer getRelaBrowseNum() {
        return this.relaBrowseNum;
    }
    public void setRelaVisitorNum(Integer value) {
        this.relaVisitorNum = value;
    }
    public Integer getRelaVisitorNum() {
        return this.relaVisitorNum;
    }
    /**
     * The field is an Integer, so any depth ratio set here holds only a whole number. For example,
     * 7 page views over 2 visitors gives 3.5, which has to be rounded or truncated by the caller
     * before it fits.
     */
    public void setVisitPageDeep(Integer value) {
        this.visitPageDeep = value;
    }
    public Integer getVisitPageDeep() {
        return this.visitPageDeep;
    }
    /**
     * A visitor-conversion ratio is usually below 1. For example, 3 converted visitors out of 10
     * gives 0.3, which as an Integer can only be 0 unless the caller scales it first, such as to a
     * percentage of 30.
     */
    public void setTransVisitorNum(Integer value) {
        this.transVisitorNum = value;
    }
    public Integer getTransVisitorNum() {
        return this.transVisitorNum;
    }
    public void setSubmitOrderNum(Integer value) {
        this.submitOrderNum = value;
    }
    public Integer getSubmitOrderNum() {
        return this.submitOrderNum;
    }
    public void setSubmitNum(Integer value) {
        this.submitNum = value;
    }
    public Integer getSubmitNum() {
        return this.submitNum;
    }
    public void setPayOrderNum(Integer value) {
        this.payOrderNum = value;
    }
    public Integer getPayOrderNum() {
        return this.payOrderNum;
    }
    public void setRelaPayOrderNum(Integer value) {
        this.relaPayOrderNum = value;
    }
    public Integer getRelaPayOrderNum() {
        return this.relaPayOrderNum;
    }
    public void setPayerNum(Integer value) {
        this.payerNum = value;
    }
    public Integer getPayerNum() {
        return this.payerNum;
    }
    public void setRelaPayerNum(Integer value) {
        this.relaPayerNum = value;
    }
    public Integer getRelaPayerNum() {
        return this.relaPayerNum;
    }
    /**
     * Only a whole number fits. An average of 100.00 over 3 payers, 33.33, must be rounded by the
     * caller, and nothing here divides actMoney by a payer count.
     */
    public void setPayCaseNum(Integer value) {
        this.payCaseNum = value;
    }
    public Integer getPayCaseNum() {
        return this.payCaseNum;
    }
    public void setRelaPayCaseNum(Integer value) {
        this.relaPayCaseNum = value;
    }
    public Integer getRelaPayCaseNum() {
        return this.relaPayCaseNum;
    }
    public void setReceivMoney(BigDecimal value) {
        this.receivMoney = value;
    }
    public BigDecimal getReceivMoney() {
        return this.receivMoney;
    }
    public void setRelaReceivMoney(BigDecimal value) {
        this.relaReceivMoney = value;
    }
    public BigDecimal getRelaReceivMoney() {
        return this.relaReceivMoney;
    }
    public void setActMoney(BigDecimal value) {
        this.actMoney = value;
    }
    public BigDecimal getActMoney() {
        return this.actMoney;
    }
    public void setRelaActMoney(BigDecimal value) {
        this.relaActMoney = value;
    }
    public BigDecimal getRelaActMoney() {
        return this.relaActMoney;
    }
    public void setIsValid(String value) {
        this.isValid = value;
    }
    public String getIsValid() {
        return this.isValid;
    }
    public void setNote(String value) {
        this.note = value;
    }
    public String getNote() {
        return this.note;
    }
    public void setCreaterSn(String value) {
        this.createrSn = value;
    }
    public String getCreaterSn() {
        return this.createrSn;
    }
    public void setCreateTime(Date value) {
        this.createTime = value;
    }
    public Date getCreateTime() {
        return this.createTime;
    }
    public void setModerSn(String value) {
        this.moderSn = value;
    }
    public String getModerSn() {
        return this.moderSn;
    }
    /**
     * Stores the caller's Date object, not a copy, so later changes to that Date alter this
     * record's timestamp too.
     */
    public void setModTime(Date value) {
        this.modTime = value;
    }
    public Date getModTime() {
        return this.modTime;
    }
    public void setTstm(Date value) {
        this.tstm = value;
    }
    public Date getTstm() {
        return this.tstm;
    }
}

/*
 * Holds one row of per-promotion, per-store figures as a plain serializable bean: Integer ids and
 * counts, BigDecimal amounts, a referrer, and String and Date audit fields. Each property is read
 * and written only through its getter and setter, which store and return the value exactly as
 * given, with no validation, defaults or derived values, so any counts, averages or totals arrive
 * already computed. Every field starts as null, and no rule links one field to another.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Every field type used here (Integer, BigDecimal, String and Date) is itself Serializable, so an
 * instance serializes with default Java serialization and no custom hooks.
 */
public class MkStorePromStatVo implements Serializable {
	/**
	 * Java serialization compares this number when reading, and changing it makes streams written
	 * under the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private Integer promStatId;
	
	private Integer promId;
	
	private Integer storeId;
	
	/**
	 * Counts are boxed Integers that start as null, and unboxing one in arithmetic throws
	 * NullPointerException, for example getBrowseNum() + 1 on a fresh instance, so callers must
	 * check or default it first.
	 */
	private Integer browseNum;
	
	private Integer visitNum;
	
	private Integer relaBrowseNum;
	
	private Integer relaVisitorNum;
	
	/**
	 * An Integer holds no fraction, so an average such as 7 / 2 = 3.5 must be rounded or truncated
	 * to 3 or 4 before it can be set here.
	 */
	private Integer aveStopTime;
	
 	private Integer aveVisitorNum;
		
	private Integer visitPageDeep;
 		
	private Integer transVisitorNum;
	
	
    private Integer transNum;
 	
	 
	private Integer payOrderNum;
 		 
	private Integer relaPayOrderNum;
	 
	private Integer payerNum;
 	
	private Integer relaPayerNum;
	
	private Integer payCaseNum;
	
	private Integer relaPayCaseNum;
 	
	/**
	 * Amounts are BigDecimal and keep their scale. Compare them with compareTo, because equals
	 * also checks scale and treats 10.0 and 10.00 as different.
	 */
	private BigDecimal receivMoney;
	
	private BigDecimal relaReceivMoney;
	
	private BigDecimal actMoney;
	
	private BigDecimal relaActMoney;
	
	/**
	 * This is a String rather than a Boolean, so the bean accepts any text, including null, and
	 * checks against it must compare strings.
	 */
	private String isValid;
	
	private String note;
	
	private String createrSn;
	
	/**
	 * Date is mutable and getCreateTime returns the stored object itself, so calling setTime on
	 * the returned value also changes this bean. The same holds for modTime and tstm.
	 */
	private Date createTime;
	
	private String moderSn;
	
	private Date modTime;
	
	private Date tstm;

	private Integer referrer;//推荐人

	private Integer submitOrderNum;
		
	private Integer submitNum;
	
	private Integer promOrderRealId;
	
	private Integer goodsId;
	
	
	/**
	 * Accessors follow JavaBean getXxx/setXxx naming, so tools that map properties by name see
	 * goodsId here, and renaming a method renames the property they see.
	 */
	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public Integer getPromOrderRealId() {
		return promOrderRealId;
	}

	public void setPromOrderRealId(Integer promOrderRealId) {
		this.promOrderRealId = promOrderRealId;
	}

	public Integer getSubmitOrderNum() {
		return submitOrderNum;
	}

	public void setSubmitOrderNum(Integer submitOrderNum) {
		this.submitOrderNum = submitOrderNum;
	}

	public Integer getSubmitNum() {
		return submitNum;
	}

	public void setSubmitNum(Integer submitNum) {
		this.submitNum = submitNum;
	}

	public Integer getReferrer() {
		return referrer;
	}

	public void setReferrer(Integer referrer) {
		this.referrer = referrer;
	}

	public Integer getPromStatId(){
		return promStatId;
	}
	public void setPromStatId(Integer promStatId){
		this.promStatId=promStatId;
	}

	public Integer getPromId(){
		return promId;
	}
	public void setPromId(Integer promId){
		this.promId=promId;
	}

	public Integer getStoreId(){
		return storeId;
	}
	public void setStoreId(Integer storeId){
		this.storeId=storeId;
	}

	public Integer getBrowseNum(){
		return browseNum;
	}
	public void setBrowseNum(Integer browseNum){
		this.browseNum=browseNum;
	}

	public Integer getVisitNum(){
		return visitNum;
	}
	public void setVisitNum(Integer visitNum){
		this.visitNum=visitNum;
	}

	public Integer getRelaBrowseNum(){
		return relaBrowseNum;
	}
	public void setRelaBrowseNum(Integer relaBrowseNum){
		this.relaBrowseNum=relaBrowseNum;
	}

	public Integer getRelaVisitorNum(){
		return relaVisitorNum;
	}
	public void setRelaVisitorNum(Integer relaVisitorNum){
		this.relaVisitorNum=relaVisitorNum;
	}

	public Integer getAveStopTime(){
		return aveStopTime;
	}
	public void setAveStopTime(Integer aveStopTime){
		this.aveStopTime=aveStopTime;
	}

	public Integer getAveVisitorNum(){
		return aveVisitorNum;
	}
	public void setAveVisitorNum(Integer aveVisitorNum){
		this.aveVisitorNum=aveVisitorNum;
	}

	public Integer getVisitPageDeep(){
		return visitPageDeep;
	}
	public void setVisitPageDeep(Integer visitPageDeep){
		this.visitPageDeep=visitPageDeep;
	}

	public Integer getTransVisitorNum(){
		return transVisitorNum;
	}
	public void setTransVisitorNum(Integer transVisitorNum){
		this.transVisitorNum=transVisitorNum;
	}

	public Integer getTransNum(){
		return transNum;
	}
	public void setTransNum(Integer transNum){
		this.transNum=transNum;
	}

	public Integer getPayOrderNum(){
		return payOrderNum;
	}
	public void setPayOrderNum(Integer payOrderNum){
		this.payOrderNum=payOrderNum;
	}

	public Integer getRelaPayOrderNum(){
		return relaPayOrderNum;
	}
	public void setRelaPayOrderNum(Integer relaPayOrderNum){
		this.relaPayOrderNum=relaPayOrderNum;
	}

	public Integer getPayerNum(){
		return payerNum;
	}
	public void setPayerNum(Integer payerNum){
		this.payerNum=payerNum;
	}

	public Integer getRelaPayerNum(){
		return relaPayerNum;
	}
	public void setRelaPayerNum(Integer relaPayerNum){
		this.relaPayerNum=relaPayerNum;
	}

	public Integer getPayCaseNum(){
		return payCaseNum;
	}
	public void setPayCaseNum(Integer payCaseNum){
		this.payCaseNum=payCaseNum;
	}

	public Integer getRelaPayCaseNum(){
		return relaPayCaseNum;
	}
	public void setRelaPayCaseNum(Integer relaPayCaseNum){
		this.relaPayCaseNum=relaPayCaseNum;
	}

	public BigDecimal getReceivMoney(){
		return receivMoney;
	}
	public void setReceivMoney(BigDecimal receivMoney){
		this.receivMoney=receivMoney;
	}

	public BigDecimal getRelaReceivMoney(){
		return relaReceivMoney;
	}
	public void setRelaReceivMoney(BigDecimal relaReceivMoney){
		this.relaReceivMoney=relaReceivMoney;
	}

	public BigDecimal getActMoney(){
		return actMoney;
	}
	public void setActMoney(BigDecimal actMoney){
		this.actMoney=actMoney;
	}

	public BigDecimal getRelaActMoney(){
		return relaActMoney;
	}
	public void setRelaActMoney(BigDecimal relaActMoney){
		this.relaActMoney=relaActMoney;
	}

	/**
	 * Because the methods are getIsValid and setIsValid, the bean property name derived from them
	 * is isValid, not valid.
	 */
	public String getIsValid(){
		return isValid;
	}
	public void setIsValid(String isValid){
		this.isValid=isValid;
	}

	public String getNote(){
		return note;
	}
	public void setNote(String note){
		this.note=note;
	}

	public String getCreaterSn(){
		return createrSn;
	}
	public void setCreaterSn(String createrSn){
		this.createrSn=createrSn;
	}

	public Date getCreateTime(){
		return createTime;
	}
	public void setCreateTime(Date createTime){
		this.createTime=createTime;
	}

	public String getModerSn(){
		return moderSn;
	}
	public void setModerSn(String moderSn){
		this.moderSn=moderSn;
	}

	public Date getModTime(){
		return modTime;
	}
	public void setModTime(Date modTime){
		this.modTime=modTime;
	}

	public Date getTstm(){
		return tstm;
	}
	/**
	 * Keeps whatever reference is passed, null included, without copying it.
	 */
	public void setTstm(Date tstm){
		this.tstm=tstm;
	}

 
}

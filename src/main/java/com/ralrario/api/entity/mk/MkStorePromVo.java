/*
 * Describes one promotion as a serializable bean holding ids, a name, begin and end Dates, type,
 * channel and target ids, three status strings and audit fields. It also carries store, goods and
 * channel names, picture URL strings and four BigDecimal summary figures. Each accessor stores or
 * returns its field unchanged, so nothing here checks that the end follows the begin time or that
 * a name matches its id, and every field is null until set.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class MkStorePromVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer promId;

	private String promName;

	private Integer thirdMerchSn;

	private Integer storeId;

	/**
	 * No ordering between promBegTime and promEndTime is kept, so a check such as
	 * promBegTime.before(promEndTime) has to be made by callers, and both values may be null.
	 */
	private Date promBegTime;

	private Date promEndTime;

	/**
	 * promType is a String and promTypeId an Integer, stored separately. Setting one leaves the
	 * other unchanged, so the two can disagree.
	 */
	private String promType;

	private Integer promTypeId;

	private Integer storeTopicId;

	private Integer goodsId;

	private String promUrl;

	private Integer promChnlId;

	/**
	 * isPut, isFinished and isValid are free Strings rather than booleans, so status checks
	 * compare text, and any of them may be null.
	 */
	private String isPut;

	private String isFinished;

	private String isValid;

	private String note;

	private String createrSn;

	private Date createTime;

	private String moderSn;

	private Date modTime;

	private Date tstm;

	private String promChnName;

	private String storeName;

	private String goodsName;

	/**
	 * These figures are BigDecimal here, while MkStorePromStatVo holds browseNum, visitNum and
	 * payOrderNum as Integer. Moving values between the two needs a conversion,
	 * BigDecimal.valueOf(n) one way and intValue() the other, and intValue() drops any fraction,
	 * turning 2.7 into 2.
	 */
	private BigDecimal browseNum;

	private BigDecimal visitNum;

	private BigDecimal payOrderNum;

	private BigDecimal receivMoney;

	private String promStat;

	/**
	 * Held as a String, not a Date, so the bean neither parses nor orders it, and comparing two
	 * values compares text.
	 */
	private String inValidDate;

	private String promInfo;

	private String promPicUrl;

	private String topicTitle;

	private String itemPicUrl;

	private String listPicUrl;

	public String getPromPicUrl() {
		return promPicUrl;
	}

	public void setPromPicUrl(String promPicUrl) {
		this.promPicUrl = promPicUrl;
	}

	public String getItemPicUrl() {
		return itemPicUrl;
	}

	public void setItemPicUrl(String itemPicUrl) {
		this.itemPicUrl = itemPicUrl;
	}

	public String getListPicUrl() {
		return listPicUrl;
	}

	public void setListPicUrl(String listPicUrl) {
		this.listPicUrl = listPicUrl;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public String getPromInfo() {
		return promInfo;
	}

	public void setPromInfo(String promInfo) {
		this.promInfo = promInfo;
	}

	public String getInValidDate() {
		return inValidDate;
	}

	public void setInValidDate(String inValidDate) {
		this.inValidDate = inValidDate;
	}

	public String getPromStat() {
		return promStat;
	}

	public void setPromStat(String promStat) {
		this.promStat = promStat;
	}

	public String getPromChnName() {
		return promChnName;
	}

	public void setPromChnName(String promChnName) {
		this.promChnName = promChnName;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public BigDecimal getBrowseNum() {
		return browseNum;
	}

	public void setBrowseNum(BigDecimal browseNum) {
		this.browseNum = browseNum;
	}

	public BigDecimal getVisitNum() {
		return visitNum;
	}

	public void setVisitNum(BigDecimal visitNum) {
		this.visitNum = visitNum;
	}

	public BigDecimal getPayOrderNum() {
		return payOrderNum;
	}

	public void setPayOrderNum(BigDecimal payOrderNum) {
		this.payOrderNum = payOrderNum;
	}

	public BigDecimal getReceivMoney() {
		return receivMoney;
	}

	public void setReceivMoney(BigDecimal receivMoney) {
		this.receivMoney = receivMoney;
	}

	public Integer getThirdMerchSn() {
		return thirdMerchSn;
	}

	public void setThirdMerchSn(Integer thirdMerchSn) {
		this.thirdMerchSn = thirdMerchSn;
	}

	public Integer getPromId() {
		return promId;
	}

	public void setPromId(Integer promId) {
		this.promId = promId;
	}

	public String getPromName(){
		return promName;
	}
	public void setPromName(String promName){
		this.promName=promName;
	}

	public Integer getStoreId(){
		return storeId;
	}
	public void setStoreId(Integer storeId){
		this.storeId=storeId;
	}

	public Date getPromBegTime() {
		return promBegTime;
	}

	public void setPromBegTime(Date promBegTime) {
		this.promBegTime = promBegTime;
	}

	/**
	 * The setter comes before its getter here. Method order does not matter, and bean tools still
	 * pair it with getPromEndTime as the property promEndTime.
	 */
	public void setPromEndTime(Date promEndTime) {
		this.promEndTime = promEndTime;
	}

	public Date getPromEndTime() {
		return promEndTime;
	}

	public String getPromType(){
		return promType;
	}
	public void setPromType(String promType){
		this.promType=promType;
	}

	public Integer getPromTypeId(){
		return promTypeId;
	}
	public void setPromTypeId(Integer promTypeId){
		this.promTypeId=promTypeId;
	}

	public Integer getStoreTopicId(){
		return storeTopicId;
	}
	/**
	 * The parameter is named topicId but the value goes to storeTopicId, and bean tools name the
	 * property storeTopicId from the method name.
	 */
	public void setStoreTopicId(Integer topicId){
		this.storeTopicId=topicId;
	}

	public Integer getGoodsId(){
		return goodsId;
	}
	public void setGoodsId(Integer goodsId){
		this.goodsId=goodsId;
	}

	public String getPromUrl(){
		return promUrl;
	}
	public void setPromUrl(String promUrl){
		this.promUrl=promUrl;
	}

	public Integer getPromChnlId(){
		return promChnlId;
	}
	public void setPromChnlId(Integer promChnlId){
		this.promChnlId=promChnlId;
	}

	public String getIsPut(){
		return isPut;
	}
	public void setIsPut(String isPut){
		this.isPut=isPut;
	}

	public String getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(String isFinished) {
		this.isFinished = isFinished;
	}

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

	/**
	 * Like the other Date getters, this returns the stored object, so mutating it changes the
	 * bean.
	 */
	public Date getTstm(){
		return tstm;
	}
	public void setTstm(Date tstm){
		this.tstm=tstm;
	}

 
}

/*
 * Serializable record of one quantity change for a goods item. It holds a change count beside
 * original and valid counts, a platform code and a third-party code, a goods id, a validity
 * marker, a change type and reason, and audit fields. Every accessor reads or writes one field, so
 * keeping the counts consistent with each other is left to the code that fills them.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

 /**
 * @Description MngChangeVo 实体对象
 */
 public class MngChangeVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;//id
	/**
	 * None of changeNum, originalNum and validNum is checked against the others, and all three are
	 * nullable Integers, so arithmetic on them needs a null check before unboxing.
	 */
	private Integer changeNum;//变更数量
	private Integer originalNum;//原始数量
	private Integer validNum;//有效数量
	private String merchSn;//平台自定义商品条码
	/**
	 * Kept alongside merchSn; either code may be null, and this class does not require one of
	 * them.
	 */
	private String thirdPartyMerchCode;//第三方商户自定义条码
	private Integer goodsId;//商品主键id
	/**
	 * An Integer marker rather than a String flag like the is-prefixed fields in the other
	 * entities, so it must be compared as a number.
	 */
	private Integer isValid;//有效数量标识
	/**
	 * Free String values for both type and reason; no allowed set is enforced here.
	 */
	private String changeType;//变更类型
	private String changeReason;//变更原因
	private String createrSn;//创建人流水号
	private Date createTime;//创建时间
	private String moderSn;//修改人流水号
	private Date modTime;//修改时间
	private Date tstm;//时间戳
      
    public void setId(Integer id){
  		this.id = id;
  	}
  	
  	public Integer getId(){
  		return id;
  	}
      
    public void setChangeNum(Integer changeNum){
  		this.changeNum = changeNum;
  	}
  	
  	public Integer getChangeNum(){
  		return changeNum;
  	}
      
    public void setOriginalNum(Integer originalNum){
  		this.originalNum = originalNum;
  	}
  	
  	public Integer getOriginalNum(){
  		return originalNum;
  	}
      
    public void setValidNum(Integer validNum){
  		this.validNum = validNum;
  	}
  	
  	public Integer getValidNum(){
  		return validNum;
  	}
      
    public void setMerchSn(String merchSn){
  		this.merchSn = merchSn;
  	}
  	
  	public String getMerchSn(){
  		return merchSn;
  	}
      
    public void setThirdPartyMerchCode(String thirdPartyMerchCode){
  		this.thirdPartyMerchCode = thirdPartyMerchCode;
  	}
  	
  	public String getThirdPartyMerchCode(){
  		return thirdPartyMerchCode;
  	}
      
    public void setGoodsId(Integer goodsId){
  		this.goodsId = goodsId;
  	}
  	
  	public Integer getGoodsId(){
  		return goodsId;
  	}
      
    public void setIsValid(Integer isValid){
  		this.isValid = isValid;
  	}
  	
  	public Integer getIsValid(){
  		return isValid;
  	}
      
    public void setChangeType(String changeType){
  		this.changeType = changeType;
  	}
  	
  	public String getChangeType(){
  		return changeType;
  	}
      
    public void setChangeReason(String changeReason){
  		this.changeReason = changeReason;
  	}
  	
  	public String getChangeReason(){
  		return changeReason;
  	}
      
    public void setCreaterSn(String createrSn){
  		this.createrSn = createrSn;
  	}
  	
  	public String getCreaterSn(){
  		return createrSn;
  	}
      
    public void setCreateTime(Date createTime){
  		this.createTime = createTime;
  	}
  	
  	public Date getCreateTime(){
  		return createTime;
  	}
      
    public void setModerSn(String moderSn){
  		this.moderSn = moderSn;
  	}
  	
  	public String getModerSn(){
  		return moderSn;
  	}
      
    public void setModTime(Date modTime){
  		this.modTime = modTime;
  	}
  	
  	public Date getModTime(){
  		return modTime;
  	}
      
    public void setTstm(Date tstm){
  		this.tstm = tstm;
  	}
  	
  	public Date getTstm(){
  		return tstm;
  	}
  }

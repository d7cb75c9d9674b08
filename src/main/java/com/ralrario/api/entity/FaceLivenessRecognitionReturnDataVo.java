/*
 * Serializable row holding two flag strings and a message string against a merchant order serial
 * number, an order serial number and a user id. It also holds creator, modifier and timestamp
 * audit fields. Every accessor simply stores or returns one field.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

 /**
 * @Description FaceLivenessRecognitionReturnDataVo 实体对象
 */
 public class FaceLivenessRecognitionReturnDataVo implements Serializable {

	/**
	 * Explicit serialization version, which Java checks when reading an object; change it when a
	 * field change makes older serialized data incompatible.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String merchOrderSn;
	private String orderSn;
	/**
	 * This flag and isFaceCheck are free Strings, not booleans, and this class enforces no set of
	 * allowed values.
	 */
	private String isTempNoti;
	private String isFaceCheck;
	private Integer userId;
	private String tempNotiMsg;
	private String createrSn;
	/**
	 * Date is mutable and the getters return the stored instance, so changing a returned Date
	 * changes this object.
	 */
	private Date createTime;
	private String moderSn;
	private Date modTime;
	private Date tstm;
      
    public void setId(Integer id){
  		this.id = id;
  	}
  	
  	public Integer getId(){
  		return id;
  	}
      
    public void setMerchOrderSn(String merchOrderSn){
  		this.merchOrderSn = merchOrderSn;
  	}
  	
  	public String getMerchOrderSn(){
  		return merchOrderSn;
  	}
      
    public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setIsTempNoti(String isTempNoti){
  		this.isTempNoti = isTempNoti;
  	}
  	
  	public String getIsTempNoti(){
  		return isTempNoti;
  	}
      
    public void setIsFaceCheck(String isFaceCheck){
  		this.isFaceCheck = isFaceCheck;
  	}
  	
  	public String getIsFaceCheck(){
  		return isFaceCheck;
  	}
      
    public void setUserId(Integer userId){
  		this.userId = userId;
  	}
  	
  	public Integer getUserId(){
  		return userId;
  	}
      
    public void setTempNotiMsg(String tempNotiMsg){
  		this.tempNotiMsg = tempNotiMsg;
  	}
  	
  	public String getTempNotiMsg(){
  		return tempNotiMsg;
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

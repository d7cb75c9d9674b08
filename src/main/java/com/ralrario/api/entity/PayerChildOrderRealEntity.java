/*
 * Serializable row linking an order serial number and a user id to a merchant order serial number,
 * a pay number, a merchant serial number, a pay price and a goods business type, plus audit
 * fields. Each accessor only stores or returns its field, so nothing here ties the order numbers
 * together or checks the price.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

 /**
 * @Description PayerChildOrderRealEntity 实体对象
 */
 public class PayerChildOrderRealEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String orderSn;
	private Integer userId;
	private String merchOrderSn;
	private String payNo;
	private String merchSn;
	/**
	 * BigDecimal equality counts scale, so 5.0 and 5.00 are unequal under equals; use compareTo
	 * when matching amounts.
	 */
	private BigDecimal payPrice;
	/**
	 * Same name and String type as in CampMinusDto; nothing here restricts its values.
	 */
	private String goodsBizType;
	private String createrSn;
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
      
    public void setOrderSn(String orderSn){
  		this.orderSn = orderSn;
  	}
  	
  	public String getOrderSn(){
  		return orderSn;
  	}
      
    public void setUserId(Integer userId){
  		this.userId = userId;
  	}
  	
  	public Integer getUserId(){
  		return userId;
  	}
      
    public void setMerchOrderSn(String merchOrderSn){
  		this.merchOrderSn = merchOrderSn;
  	}
  	
  	public String getMerchOrderSn(){
  		return merchOrderSn;
  	}
      
    public void setPayNo(String payNo){
  		this.payNo = payNo;
  	}
  	
  	public String getPayNo(){
  		return payNo;
  	}
      
    public void setMerchSn(String merchSn){
  		this.merchSn = merchSn;
  	}
  	
  	public String getMerchSn(){
  		return merchSn;
  	}
      
    /**
     * Stores the given BigDecimal as is, applying no rounding or scale, so the caller sets the
     * precision.
     */
    public void setPayPrice(BigDecimal payPrice){
  		this.payPrice = payPrice;
  	}
  	
  	public BigDecimal getPayPrice(){
  		return payPrice;
  	}
      
    public void setGoodsBizType(String goodsBizType){
  		this.goodsBizType = goodsBizType;
  	}
  	
  	public String getGoodsBizType(){
  		return goodsBizType;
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
      
    /**
     * Keeps the Date instance passed in, so changing it later alters this row.
     */
    public void setTstm(Date tstm){
  		this.tstm = tstm;
  	}
  	
  	public Date getTstm(){
  		return tstm;
  	}
  }

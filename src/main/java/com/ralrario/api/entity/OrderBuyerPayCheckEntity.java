/*
 * Serializable record of a buyer payment check against one order serial number, holding the check
 * state, the time the check started, and audit fields. Each accessor only stores or returns its
 * field, with no checks on state changes.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

 /**
 * @Description OrderBuyerPayCheckEntity 实体对象
 */
 public class OrderBuyerPayCheckEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String orderSn; //订单流水号
	/**
	 * A String state with no values fixed in this class, so readers and writers must agree on them
	 * elsewhere.
	 */
	private String buyerPayCheck;//买家支付校验状态
	/**
	 * Set separately from createTime and modTime, so it can hold a different moment than either.
	 */
	private Date checkTime;//开始校验状态时间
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
      
    public void setOrderSn(String orderSn){
  		this.orderSn = orderSn;
  	}
  	
  	public String getOrderSn(){
  		return orderSn;
  	}
      
    public void setBuyerPayCheck(String buyerPayCheck){
  		this.buyerPayCheck = buyerPayCheck;
  	}
  	
  	public String getBuyerPayCheck(){
  		return buyerPayCheck;
  	}
      
    /**
     * Stores the given Date instance, so changing it later changes this record; the other Date
     * setters behave the same way.
     */
    public void setCheckTime(Date checkTime){
  		this.checkTime = checkTime;
  	}
  	
  	public Date getCheckTime(){
  		return checkTime;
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

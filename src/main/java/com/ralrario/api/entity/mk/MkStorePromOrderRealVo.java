/*
 * Mutable serializable bean recording one link between a promotion id and a cart, an order, an
 * order line and a user, with a string validity flag, a string isPromStatScan flag and audit
 * fields. Every accessor is a plain assignment or return with no checks, so unset fields read as
 * null and callers can fill them in any order.
 */
package com.ralrario.api.entity.mk;

import java.io.Serializable;
import java.util.Date;

public class MkStorePromOrderRealVo implements Serializable {
	
	/**
	 * Java serialization rejects a stream whose recorded value differs from this one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 订单-促销-真实 关联ID 
	 */
	private Integer promOrderRealId;

	/**
	 * 促销 ID 
	 */
	private Integer promId;

	/**
	 * 购物 车 ID 
	 */
	private Integer cartId;

	/**
	 * 订单ID 
	 */
	private Integer orderId;
	
    /**
    * 订单商品ID
    */
	private Integer orderGoodsId;
	
    /**
    * 买家ID
    */
	private Integer userId;

	/**
	 * 是否有效 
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
	 * isPromStatScan is a String, not a boolean, and no accepted values are enforced here.
	 */
	private String isPromStatScan;
	
    
    public String getIsPromStatScan() {
		return isPromStatScan;
	}

	public void setIsPromStatScan(String isPromStatScan) {
		this.isPromStatScan = isPromStatScan;
	}     
    
    public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	public Integer getOrderGoodsId() {
		return orderGoodsId;
	}

	public void setOrderGoodsId(Integer orderGoodsId) {
		this.orderGoodsId = orderGoodsId;
	}

	/**
	 * Every id here is an Integer wrapper, so any of them can be null, and unboxing a null into an
	 * int throws NullPointerException.
	 */
	public void setPromOrderRealId(Integer promOrderRealId) {
		this.promOrderRealId = promOrderRealId;
	}

	public Integer getPromOrderRealId() {
		return promOrderRealId;
	}

	public void setPromId(Integer promId) {
		this.promId = promId;
	}

	public Integer getPromId() {
		return promId;
	}

	public void setCartId(Integer cartId) {
		this.cartId = cartId;
	}

	public Integer getCartId() {
		return cartId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getOrderId() {
		return orderId;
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

	/**
	 * Like createTime and modTime, tstm holds the caller's Date reference without copying it.
	 */
	public void setTstm(Date tstm) {
		this.tstm = tstm;
	}

	public Date getTstm() {
		return tstm;
	}

}

/*
 * Serializable record that follows one order, by order serial number and user id, through stages
 * each marked by a start time and a success time: add order, payment, eleOrder, waybill, customs
 * and shipment. Four of these stages also carry a send flag. The record also holds a process note,
 * an order business type and two document numbers. Every accessor just stores or returns its
 * field, so which times are filled, and in what order, is decided by the code that updates the
 * record.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description OrderProcessRecordEntity 实体对象
 */
public class OrderProcessRecordEntity implements Serializable {
	/**
	 * Fixed version checked by Java deserialization; update it when a field change breaks older
	 * serialized data.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String orderSn;
	private Integer userId;
	/**
	 * Each stage has a start and a success Date, both nullable; this class does not check that a
	 * success time comes after its start.
	 */
	private Date addOrderStartTime;
	private Date addOrderSuccTime;
	/**
	 * Send flags exist only for add order, payment, eleOrder and customs; the waybill and shipment
	 * stages have times but no flag.
	 */
	private String isAddOrderSend;
	private Date payStartTime;
	private Date paySuccTime;
	private String isPaymentSend;
	private Date eleOrderStartTime;
	private Date eleOrderSuccTime;
	private String isEleOrderSend;
	private Date waybillStartTime;
	private Date waybillSuccTime;
	private Date customsStartTime;
	private Date customsSuccTime;
	private String isCustomsSend;
	private Date shipmentStartTime;
	private Date shipmentSuccTime;
	/**
	 * Free text, with no length or format check here.
	 */
	private String processContent;
	private Date tstm;
	/** 保税仓订单类型 */
	private String orderBizType;

	/**
	 * Returns the invtNo field declared just below these accessors; the order of field
	 * declarations in a Java class does not affect access.
	 */
	public String getInvtNo() {
		return invtNo;
	}

	public void setInvtNo(String invtNo) {
		this.invtNo = invtNo;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	/** 保税仓：入库单号 */
	private String invtNo;
	/** 保税仓：单据编号 */
	private String logisticsNo;

	/**
	 * A String with no fixed values in this class, so writers and readers must use the same codes.
	 */
	public String getOrderBizType() {
		return orderBizType;
	}

	public void setOrderBizType(String orderBizType) {
		this.orderBizType = orderBizType;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAddOrderStartTime(Date addOrderStartTime) {
		this.addOrderStartTime = addOrderStartTime;
	}

	public Date getAddOrderStartTime() {
		return addOrderStartTime;
	}

	public void setAddOrderSuccTime(Date addOrderSuccTime) {
		this.addOrderSuccTime = addOrderSuccTime;
	}

	public Date getAddOrderSuccTime() {
		return addOrderSuccTime;
	}

	public void setIsAddOrderSend(String isAddOrderSend) {
		this.isAddOrderSend = isAddOrderSend;
	}

	/**
	 * Returns a String, not a boolean, so callers compare it against whatever values the writer
	 * uses.
	 */
	public String getIsAddOrderSend() {
		return isAddOrderSend;
	}

	public void setPayStartTime(Date payStartTime) {
		this.payStartTime = payStartTime;
	}

	public Date getPayStartTime() {
		return payStartTime;
	}

	public void setPaySuccTime(Date paySuccTime) {
		this.paySuccTime = paySuccTime;
	}

	public Date getPaySuccTime() {
		return paySuccTime;
	}

	public String getIsPaymentSend() {
		return isPaymentSend;
	}

	public void setIsPaymentSend(String isPaymentSend) {
		this.isPaymentSend = isPaymentSend;
	}

	public void setEleOrderStartTime(Date eleOrderStartTime) {
		this.eleOrderStartTime = eleOrderStartTime;
	}

	public Date getEleOrderStartTime() {
		return eleOrderStartTime;
	}

	public void setEleOrderSuccTime(Date eleOrderSuccTime) {
		this.eleOrderSuccTime = eleOrderSuccTime;
	}

	public Date getEleOrderSuccTime() {
		return eleOrderSuccTime;
	}

	public void setIsEleOrderSend(String isEleOrderSend) {
		this.isEleOrderSend = isEleOrderSend;
	}

	public String getIsEleOrderSend() {
		return isEleOrderSend;
	}

	public void setWaybillStartTime(Date waybillStartTime) {
		this.waybillStartTime = waybillStartTime;
	}

	public Date getWaybillStartTime() {
		return waybillStartTime;
	}

	public void setWaybillSuccTime(Date waybillSuccTime) {
		this.waybillSuccTime = waybillSuccTime;
	}

	public Date getWaybillSuccTime() {
		return waybillSuccTime;
	}

	public void setCustomsStartTime(Date customsStartTime) {
		this.customsStartTime = customsStartTime;
	}

	public Date getCustomsStartTime() {
		return customsStartTime;
	}

	public void setCustomsSuccTime(Date customsSuccTime) {
		this.customsSuccTime = customsSuccTime;
	}

	public Date getCustomsSuccTime() {
		return customsSuccTime;
	}

	public void setIsCustomsSend(String isCustomsSend) {
		this.isCustomsSend = isCustomsSend;
	}

	public String getIsCustomsSend() {
		return isCustomsSend;
	}

	public void setShipmentStartTime(Date shipmentStartTime) {
		this.shipmentStartTime = shipmentStartTime;
	}

	public Date getShipmentStartTime() {
		return shipmentStartTime;
	}

	public void setShipmentSuccTime(Date shipmentSuccTime) {
		this.shipmentSuccTime = shipmentSuccTime;
	}

	public Date getShipmentSuccTime() {
		return shipmentSuccTime;
	}

	public void setProcessContent(String processContent) {
		this.processContent = processContent;
	}

	public String getProcessContent() {
		return processContent;
	}

	/**
	 * Stores the Date instance itself, as every Date setter here does, so changing a passed Date
	 * afterwards changes the record.
	 */
	public void setTstm(Date tstm) {
		this.tstm = tstm;
	}

	public Date getTstm() {
		return tstm;
	}
}

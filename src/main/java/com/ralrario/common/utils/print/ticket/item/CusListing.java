/*
 * Holds the customs listing details printed on a receipt: the order, waybill and listing numbers
 * plus the consignee's name, phone and both addresses. Every field is a nullable string with plain
 * accessors and no validation, so any formatting or masking must be done before the setters are
 * called. A Ticket holds one next to its head.
 */
package com.ralrario.common.utils.print.ticket.item;

import java.io.Serializable;

/**
 * 小票海关清单信息
 */
public class CusListing implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * TicketHead has its own orderId; the two are separate fields and nothing here keeps them the
     * same.
     */
    private String orderId;//订单编号
    private String waybillId;//运单号
    private String invtNo;//清单编号
    private String consignee;//收货人
    private String consigneeTel;//收货电话
    private String originAddress;//发货地址
    private String deliveryAddress;//收货地址

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setInvtNo(String invtNo) {
        this.invtNo = invtNo;
    }

    public String getInvtNo() {
        return invtNo;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }
}

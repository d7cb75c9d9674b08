/*
 * The header block of a receipt: title, member id, order number and trade time, each a plain
 * string held without checks.
 */
package com.ralrario.common.utils.print.ticket.item;

import java.io.Serializable;

/**
 * 小票头
 */
public class TicketHead implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;//标题
    private String memberId;//会员
    private String orderId;//订单编号
    /**
     * Kept as text, so the printed time format is whatever the caller chose; nothing parses or
     * validates it.
     */
    private String tradeTime;//交易时间

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }
}

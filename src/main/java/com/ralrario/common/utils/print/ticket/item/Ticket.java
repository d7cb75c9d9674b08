/*
 * Gathers the parts of one receipt (head, goods lines, checkout figures and customs listing)
 * together with the laid-out text made from them. The parts and content are set separately, so
 * content is not updated when a part changes and may be null.
 */
package com.ralrario.common.utils.print.ticket.item;

import java.io.Serializable;
import java.util.List;

/**
 * 小票：组成小票的各部分及排版后的小票内容
 */
public class Ticket implements Serializable {

    private static final long serialVersionUID = 1L;

    private TicketHead head;//小票头
    /**
     * The list reference is stored as passed, so later changes to the caller's list are seen
     * through getGoodsList.
     */
    private List<Goods> goodsList;//商品行
    private CashInfo cashInfo;//收银信息
    private CusListing cusListing;//海关清单信息
    private String content;//排版后的小票内容

    public void setHead(TicketHead head) {
        this.head = head;
    }

    public TicketHead getHead() {
        return head;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }

    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public void setCusListing(CusListing cusListing) {
        this.cusListing = cusListing;
    }

    public CusListing getCusListing() {
        return cusListing;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

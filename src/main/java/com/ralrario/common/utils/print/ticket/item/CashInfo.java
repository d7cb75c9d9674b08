/*
 * Holds the checkout figures printed on a receipt as plain strings, so each count or amount is
 * stored and returned exactly as the caller formatted it, with no parsing, rounding or checks. A
 * Ticket carries one of these next to its head, goods lines and customs listing.
 */
package com.ralrario.common.utils.print.ticket.item;

import java.io.Serializable;

/**
 * 小票收银信息
 */
public class CashInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text like the other figures; nothing here checks that it agrees with the goods lines
     * or with total.
     */
    private String goodsTotal;//商品件数
    private String total;//商品总额
    private String receipts;//实收
    private String oddChange;//找零
    private String coupon;//优惠
    private String freight;//运费
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String paymentMode;//支付方式

    public void setGoodsTotal(String goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public String getGoodsTotal() {
        return goodsTotal;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setReceipts(String receipts) {
        this.receipts = receipts;
    }

    public String getReceipts() {
        return receipts;
    }

    public void setOddChange(String oddChange) {
        this.oddChange = oddChange;
    }

    public String getOddChange() {
        return oddChange;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreight() {
        return freight;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }
}

/*
 * One body entry of a customs payment report: the order number, the order's goods entries, and the
 * receiving account with the receiving company's code and name. PayExInfo holds a list of these
 * next to a single header.
 */
package com.ralrario.manager.entity.pay.data.open;

import java.io.Serializable;
import java.util.List;

/**
 * 海关支付数据：支付原始数据表体
 */
public class PayExchangeInfoLists implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNo;//订单编号
    /**
     * The list reference is kept as passed, so changes the caller makes to its list show up here.
     */
    private List<GoodsInfo> goodsInfo;//商品信息
    private String recpAccount;//收款账号
    private String recpCode;//收款企业代码
    private String recpName;//收款企业名称

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setGoodsInfo(List<GoodsInfo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<GoodsInfo> getGoodsInfo() {
        return goodsInfo;
    }

    public void setRecpAccount(String recpAccount) {
        this.recpAccount = recpAccount;
    }

    public String getRecpAccount() {
        return recpAccount;
    }

    public void setRecpCode(String recpCode) {
        this.recpCode = recpCode;
    }

    public String getRecpCode() {
        return recpCode;
    }

    public void setRecpName(String recpName) {
        this.recpName = recpName;
    }

    public String getRecpName() {
        return recpName;
    }
}

/*
 * One goods entry in customs payment data, holding its name and display link. It is used both in
 * PayExchangeInfoLists and in CusPayDataOpenEntity's goods list.
 */
package com.ralrario.manager.entity.pay.data.open;

import java.io.Serializable;

/**
 * 海关支付数据：商品信息
 */
public class GoodsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String gname;//商品名称
    private String itemLink;//商品展示链接

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGname() {
        return gname;
    }

    public void setItemLink(String itemLink) {
        this.itemLink = itemLink;
    }

    public String getItemLink() {
        return itemLink;
    }
}

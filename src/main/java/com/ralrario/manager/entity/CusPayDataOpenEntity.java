/*
 * Adds a list of goods entries, each with a name and display link, to everything CusPayDataOpenVo
 * carries, so a single object holds both.
 */
package com.ralrario.manager.entity;

import com.ralrario.api.entity.cus.pay.data.open.CusPayDataOpenVo;
import com.ralrario.manager.entity.pay.data.open.GoodsInfo;

import java.util.List;

/**
 * 海关支付数据（含订单商品信息）
 */
public class CusPayDataOpenEntity extends CusPayDataOpenVo {

    private static final long serialVersionUID = 1L;

    private List<GoodsInfo> goodsInfoList;//订单商品信息

    public void setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public List<GoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }
}

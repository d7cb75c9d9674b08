package com.ralrario.manager.service;

import com.ralrario.api.dao.ApiOrderGoodsMapper;
import com.ralrario.api.dao.ApiOrderMapper;
import com.ralrario.api.dao.cus.pay.data.open.ApiCusPayDataOpenMapper;
import com.ralrario.api.entity.OrderGoodsVo;
import com.ralrario.api.entity.OrderVo;
import com.ralrario.api.entity.cus.pay.data.open.CusPayDataOpenVo;
import com.ralrario.manager.entity.CusPayDataOpenEntity;
import com.ralrario.manager.entity.pay.data.open.GoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds the pay data of an order that is reported to customs.
 */
@Service
public class CusPayDataOpenService {

    @Autowired
    private ApiCusPayDataOpenMapper apiCusPayDataOpenMapper;

    @Autowired
    private ApiOrderMapper apiOrderMapper;

    @Autowired
    private ApiOrderGoodsMapper apiOrderGoodsMapper;

    /**
     * The pay data row of the order number, or null when there is none, with one GoodsInfo per
     * goods line of the order: gname is the goods name and itemLink the goods id, which the
     * sender appends to the configured item link as "?id=". An order number with no order gives
     * an empty goods list.
     */
    public CusPayDataOpenEntity queryObjectByOrderNo(String orderNo) {
        CusPayDataOpenVo cusPayDataOpenVo = apiCusPayDataOpenMapper.queryObjectByOrderNo(orderNo);
        if (cusPayDataOpenVo == null) {
            return null;
        }
        CusPayDataOpenEntity cusPayDataOpen = new CusPayDataOpenEntity();
        // Copies the properties whose names match. Those without a match keep their default value.
        BeanUtils.copyProperties(cusPayDataOpenVo, cusPayDataOpen);

        // Built even when the order is missing, so the entity always gets a list and never null.
        List<GoodsInfo> goodsInfoList = new ArrayList<>();
        OrderVo orderVo = apiOrderMapper.queryObjectByOrderSn(orderNo);
        if (orderVo != null) {
            Map<String, Object> param = new HashMap<>();
            // Goods lines are found through the order's id, not the order number.
            param.put("order_id", orderVo.getId());
            List<OrderGoodsVo> orderGoodsList = apiOrderGoodsMapper.queryList(param);
            // A null result from the mapper is treated like an empty one.
            if (orderGoodsList != null) {
                for (OrderGoodsVo orderGoods : orderGoodsList) {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.setGname(orderGoods.getGoods_name());
                    // Holds only the goods id as text; for example, goods 1181 gives "1181".
                    goodsInfo.setItemLink(String.valueOf(orderGoods.getGoods_id()));
                    goodsInfoList.add(goodsInfo);
                }
            }
        }
        // Set after the copy, so this list replaces anything the copy may have put there.
        cusPayDataOpen.setGoodsInfoList(goodsInfoList);
        return cusPayDataOpen;
    }
}

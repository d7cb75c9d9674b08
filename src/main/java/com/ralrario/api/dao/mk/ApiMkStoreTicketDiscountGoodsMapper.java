/*
 * Links coupons to goods: checks whether a coupon–goods pair exists, and lists the covered goods
 * with their total.
 */
package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.mk.MkStoreTicketDiscountGoodsVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

/**
 * ApiMkStoreTicketDiscountGoodsMapper ( 优惠券商品关联表 )
 */
public interface ApiMkStoreTicketDiscountGoodsMapper extends BaseDao<MkStoreTicketDiscountGoodsVo> {
    /**
     * 根据优惠券ID 和商品ID 查询是否存在
     *
     * @param discountGoodsVo
     * @return MkStoreTicketDiscountGoodsVo
     */
    MkStoreTicketDiscountGoodsVo queryObjectByStoreReal(MkStoreTicketDiscountGoodsVo discountGoodsVo);

    /**
     * Takes a raw Map, so nothing checks its keys at compile time.
     */
    List<GoodsVo> queryDiscountGoodsList(Map map);

    /**
     * Counts the goods set that the list query above returns.
     */
    Integer queryDiscountGoodsTotal(Map map);
}

package com.ralrario.api.dao;

import com.ralrario.api.entity.GoodsVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

/**
 * ApiGoodsMapper ( 商品表 )
 */
public interface ApiGoodsMapper extends BaseDao<GoodsVo> {

    /**
     * Single-row lookup of a goods with its price and stock in one store.
     */
    GoodsVo queryObjectByStoreId(@Param("goodsId") Long goodsId, @Param("storeId") Long storeId);

    /**
     * Writes the share-stock flag (isGoodsShareStock) of the goods with the entity's id.
     */
    void updateByGoodsShareStock(GoodsVo goodsVo);

    /**
     * Writes the stock number (goods_number) of the goods with the entity's id.
     */
    void updateGoodsStock(GoodsVo goodsVo);
}

package com.ralrario.api.dao;

import com.ralrario.api.entity.ProductVo;

import org.apache.ibatis.annotations.Param;

/**
 * ApiProductMapper ( 产品表 ); does not extend BaseDao.
 */
public interface ApiProductMapper {

    /**
     * Single-row lookup of a product with its price and stock in one store.
     */
    ProductVo queryByStoreId(@Param("productId") Long productId, @Param("storeId") Long storeId);

    /**
     * One product of a goods with its price and stock in one store (the first when the goods has
     * several).
     */
    ProductVo queryOneByGoodsId(@Param("goodsId") Long goodsId, @Param("storeId") Long storeId);

    /**
     * Writes the stock number and sell volume of the product in its store.
     */
    void updateStockNum(ProductVo productVo);
}

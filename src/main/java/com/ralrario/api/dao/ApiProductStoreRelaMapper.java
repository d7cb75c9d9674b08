/*
 * MyBatis mapper for store–product relation rows, adding one lookup by store and product to
 * BaseDao's generic operations.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.ProductStoreRelaVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * Both ids are bound by name, and the lookup yields null when no relation row matches.
 */
@Component
public interface ApiProductStoreRelaMapper extends BaseDao<ProductStoreRelaVo> {
    /**
     * ApiProductStoreRelaMapper ( 商品与店铺关系表 )
     */
    ProductStoreRelaVo queryByStoreIdProductId(@Param("storeId") Long storeId, @Param("productId") Long productId);
}

package com.ralrario.api.dao;

import com.ralrario.api.entity.FreightEntity;

import org.apache.ibatis.annotations.Param;

/**
 * ApiFreightMapper ( 运费模板 ); does not extend BaseDao.
 */
public interface ApiFreightMapper {

    /**
     * Single-row lookup of the freight template of a goods in a store; null when it has none.
     */
    FreightEntity queryObjectByGoodsId(@Param("goodsId") Long goodsId, @Param("storeId") Long storeId);
}

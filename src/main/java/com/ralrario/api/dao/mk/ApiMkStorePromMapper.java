package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStorePromVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMkStorePromMapper ( 店铺拼团表 )
 */
public interface ApiMkStorePromMapper extends BaseDao<MkStorePromVo> {
    /**
     * 通过拼团名称 查询拼团名称是否存在
     *
     * @param promName
     * @return MkStorePromVo
     */
    MkStorePromVo queryObjectByName(@Param("promName") String promName);


    /**
     * 通过商品ID 查询拼团是否存在
     *
     * @param goodsId
     * @param storeId
     * @return MkStorePromVo
     */
    MkStorePromVo queryObjectByGoodsIdAndStoreId(@Param("goodsId") Integer goodsId, @Param("storeId") Integer storeId);


}

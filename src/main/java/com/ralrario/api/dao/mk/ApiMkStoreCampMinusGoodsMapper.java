/*
 * Lists the goods in a store discount campaign and counts the same set from a parameter map.
 */
package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.GoodsVo;
import com.ralrario.api.entity.mk.MkStoreCampMinusGoodsVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

/**
 * ApiMkStoreCampMinusGoodsMapper ( 优惠活动商品表 )
 */
public interface ApiMkStoreCampMinusGoodsMapper extends BaseDao<MkStoreCampMinusGoodsVo> {

    /**
     * Pass the same params map to both queries so that the list and the total agree.
     */
    List<GoodsVo> queryCampMinusGoodsList(Map<String, Object> params);

    Integer queryCampMinusGoodsTotal(Map<String, Object> params);

}

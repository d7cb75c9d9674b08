package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStorePromOrderRealVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

/**
 * ApiMkStorePromOrderRealMapper ( 拼团订单对照表 )
 */
public interface ApiMkStorePromOrderRealMapper extends BaseDao<MkStorePromOrderRealVo> {

    /**
     * 通过Map 查询activity_order_real表
     *
     * @param map
     * @return List<MkStorePromOrderRealVo>
     */
    List<MkStorePromOrderRealVo> queryPromRealListByMap(Map map);

    /**
     * 通过promId 查询activity_order_real 已提交订单金额和拼团团员
     *
     * @param promId
     * @return List<MkStorePromOrderRealVo>
     */
    List<MkStorePromOrderRealVo> querySubmitNumByPromId(Integer promId);

    /**
     * 通过promId 查询activity_order_real 已提交订单总数
     *
     * @param promId
     * @return Integer
     */
    Integer querySubmitOrderNumByPromId(Integer promId);


}

package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStorePromStatVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMkStorePromStatMapper ( 拼团数据统计表(一个拼团创建一次) )
 */
public interface ApiMkStorePromStatMapper extends BaseDao<MkStorePromStatVo> {
    /**
     * 通过活动ID查询实体
     *
     * @param promId
     * @return MkStorePromStatVo
     */
    MkStorePromStatVo queryObjectByPromId(Integer promId);

    /**
     * 通过订单项ID,商品ID查询实体(支付) activity_order_real stat_id
     *
     * @param cartId  订单项ID
     * @param goodsId 商品ID
     * @return MkStorePromStatVo
     */
    MkStorePromStatVo queryStatDataByCartIdAndGoodsId(@Param("cartId") Integer cartId, @Param("goodsId") Integer goodsId);

}

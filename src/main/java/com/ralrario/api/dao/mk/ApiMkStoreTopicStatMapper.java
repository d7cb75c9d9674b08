package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStoreTopicStatVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMkStoreTopicStatMapper ( 专题数据统计表(一个专题创建一次) )
 */
public interface ApiMkStoreTopicStatMapper extends BaseDao<MkStoreTopicStatVo> {


    /**
     * Single-row lookup; a topic with several stat rows makes MyBatis throw.
     */
    MkStoreTopicStatVo queryObjectByTopicId(@Param("storeTopicId") Integer storeTopicId);

    /**
     * 通过优惠券ID 查询实体（优惠券核销）
     *
     * @param userCouponId
     * @return MkStoreTopicStatVo
     */
    MkStoreTopicStatVo queryStatDataByUserCouponId(@Param("userCouponId") Integer userCouponId);

    /**
     * 通过活动id 查询当前实体是否存在
     *
     * @param campMinusId
     * @return MkStoreTopicStatVo
     */
    MkStoreTopicStatVo queryCampByOrder(@Param("campMinusId") Integer campMinusId);


    /**
     * 通过 专题id StoreTopicId 查询提交订单 下单金额是否符合指定
     *
     * @param storeTopicId
     * @return List<Map>
     */
    List<Map> querySubmitNumByCampOrder(@Param("storeTopicId") Integer storeTopicId);

}

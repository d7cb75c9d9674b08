package com.ralrario.api.dao;

import com.ralrario.api.entity.UserCouponVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * ApiUserCouponMapper ( 用户优惠券表 )
 */
public interface ApiUserCouponMapper extends BaseDao<UserCouponVo> {

    /**
     * Releases the coupon of a cancelled order so it can be used again.
     */
    void cancelOrder(UserCouponVo userCouponVo);

    /**
     * Single-row lookup of the coupon used by an order.
     */
    UserCouponVo queryByOrderId(@Param("orderId") Long orderId);

    /**
     * The user's unused coupons of a ticket discount.
     */
    List<UserCouponVo> queryObjectByIdAndUsed(@Param("tickDiscId") Integer tickDiscId, @Param("userId") Long userId);

    /**
     * Single-row lookup of the user's coupon of a store topic.
     */
    UserCouponVo queryObjectByStoreTopicIdAndUserId(@Param("storeTopicId") Integer storeTopicId, @Param("userId") Long userId);

    /**
     * Number of coupons received in a store topic.
     */
    Integer queryReceiveNumByStoreTopicId(@Param("storeTopicId") Integer storeTopicId);

    /**
     * The store topic of a ticket discount, as a map with the key "storeTopicId".
     */
    Map queryStoreTopicByDictId(@Param("tickDiscId") Integer tickDiscId);

    /**
     * The user's coupons for the filter keys in the map.
     */
    List<UserCouponVo> queryUserCoupons(Map<String, Object> map);
}

/*
 * Coupon queries by user, store list and cart goods, plus single-coupon lookups by id with store
 * and user, or by user coupon id.
 */
package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStoreTicketDiscountVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMkStoreTicketDiscountMapper ( 优惠券表 )
 */
public interface ApiMkStoreTicketDiscountMapper extends BaseDao<MkStoreTicketDiscountVo> {

    /**
     * Returns a list, empty when nothing matches.
     */
    List<MkStoreTicketDiscountVo> queryStoreDiscountByUserId(Map<String, Object> paramMaps);

    /**
     * Built for the same parameter map as the total below, so the list and its count describe one
     * set.
     */
    List<MkStoreTicketDiscountVo> getDiscountByStoreIdList(Map<String, Object> paramMap);

    Integer getTotalByDiscountByStoreId(Map<String, Object> paramMap);

    /**
     * Finds the coupons that apply to the cart goods named in the map.
     */
    List<MkStoreTicketDiscountVo> getDiscountByCartGoodsIdList(Map<String, Object> paramMap);

    /**
     * 通过优惠券ID 查询当前实体是否存在
     *
     * @param id
     * @return MkStoreTicketDiscountVo
     */
    MkStoreTicketDiscountVo queryTickObjectByIdAndStoreIdAndUserId(@Param("couponId") Integer id, @Param("storeId") Long storeId, @Param("userId") Long userId);

    /**
     * 通过优惠券ID 查询当前实体是否存在
     *
     * @param id
     * @param userId
     * @return MkStoreTicketDiscountVo
     */
    MkStoreTicketDiscountVo queryDiscObjectByUserId(@Param("id") Integer id, @Param("userId") Long userId);

    MkStoreTicketDiscountVo getDiscountByUserCouponId(Integer userCouponId);


}

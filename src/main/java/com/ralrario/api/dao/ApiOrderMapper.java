package com.ralrario.api.dao;

import com.ralrario.api.entity.OrderVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * ApiOrderMapper ( 订单表 )
 */
public interface ApiOrderMapper extends BaseDao<OrderVo> {

    /**
     * Number of orders sharing a merchant order number.
     */
    int queryCountByMerchOrderSn(@Param("merchOrderSn") String merchOrderSn);

    /**
     * Number of orders carrying a pay id.
     */
    int queryCountByPayId(@Param("payId") String payId);

    /**
     * The orders whose id is in the list.
     */
    List<OrderVo> queryObjectByIdList(@Param("idList") List<Long> idList);

    /**
     * Every order under a merchant order number.
     */
    List<OrderVo> queryObjectByMerchOrderSn(@Param("merchOrderSn") String merchOrderSn);

    /**
     * Single-row lookup by order number.
     */
    OrderVo queryObjectByOrderSn(@Param("orderSn") String orderSn);

    /**
     * The orders under a merchant order number that can take a refund callback (paid or in
     * refund).
     */
    List<OrderVo> queryOrderByMerchOrderSnAndRefundStatus(@Param("merchOrderSn") String merchOrderSn);

    /**
     * The submitted orders of a store topic, one row per submitting user; the caller counts the
     * rows as the number of people.
     */
    List<OrderVo> querySubmitNumByStoreTopicId(@Param("storeTopicId") Integer storeTopicId);

    /**
     * Number of submitted orders of a store topic.
     */
    Integer querySubmitOrderNumByStoreTopicId(@Param("storeTopicId") Integer storeTopicId);

    /**
     * Number of orders a user placed in a store topic.
     */
    Integer queryTopicNumByTopicIdAndUserId(@Param("storeTopicId") Integer storeTopicId, @Param("userId") Long userId);

    /**
     * Order counts by state for the user centre, always one row (the caller adds a key to it);
     * the map carries "user_id".
     */
    Map queryUcenterMap(Map<String, Object> map);

    void saveBatch(@Param("list") List<OrderVo> list);

    /**
     * Updates each order of the list by its id.
     */
    void updateBatch(@Param("list") List<OrderVo> list);

    /**
     * Updates every order with the entity's merchant order number.
     */
    void updateOrderByMerchOrderSn(OrderVo orderVo);
}

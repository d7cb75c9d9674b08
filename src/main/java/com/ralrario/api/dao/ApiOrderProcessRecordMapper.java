package com.ralrario.api.dao;

import com.ralrario.api.entity.OrderProcessRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ApiOrderProcessRecordMapper ( 订单流程记录 ); does not extend BaseDao.
 */
public interface ApiOrderProcessRecordMapper {

    /**
     * Single-row lookup of the process record of an order number.
     */
    OrderProcessRecordEntity queryObjectByOrderSn(@Param("orderSn") String orderSn);

    void saveBatch(@Param("list") List<OrderProcessRecordEntity> list);

    /**
     * Updates each record of the list by its id, writing only its non-null fields.
     */
    void updateBatch(@Param("list") List<OrderProcessRecordEntity> list);
}

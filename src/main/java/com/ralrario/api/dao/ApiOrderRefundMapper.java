package com.ralrario.api.dao;

import com.ralrario.api.entity.MallOrderRefund;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

/**
 * ApiOrderRefundMapper ( 订单退款表 )
 */
public interface ApiOrderRefundMapper extends BaseDao<MallOrderRefund> {

    /**
     * Single-row lookup of the refund row of an order id (given as text).
     */
    MallOrderRefund queryObjectByOrderId(@Param("orderId") String orderId);
}

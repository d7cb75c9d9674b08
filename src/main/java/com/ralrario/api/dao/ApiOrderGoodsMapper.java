package com.ralrario.api.dao;

import com.ralrario.api.entity.OrderGoodsVo;
import com.ralrario.manager.dao.BaseDao;

/**
 * ApiOrderGoodsMapper ( 订单商品表 ); queryList filters by "order_id" (one order) or "ids" (a
 * list of order ids).
 */
public interface ApiOrderGoodsMapper extends BaseDao<OrderGoodsVo> {

}

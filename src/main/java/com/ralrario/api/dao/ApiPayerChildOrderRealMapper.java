package com.ralrario.api.dao;

import com.ralrario.api.entity.PayerChildOrderRealEntity;
import com.ralrario.manager.dao.BaseDao;

/**
 * ApiPayerChildOrderRealMapper ( 支付单与子订单关联 )
 */
public interface ApiPayerChildOrderRealMapper extends BaseDao<PayerChildOrderRealEntity> {

}

package com.ralrario.api.dao.cus.pay.data.open;

import com.ralrario.api.entity.cus.pay.data.open.CusPayDataOpenVo;
import com.ralrario.manager.dao.BaseDao;

/**
 * Dao
 * 支付对接数据返回
 */
public interface ApiCusPayDataOpenMapper extends BaseDao<CusPayDataOpenVo> {
    /**
     * 通过订单编号 查询支付返回报文
     * @param orderNo
     * @return CusPayDataOpenVo
     */
    CusPayDataOpenVo queryObjectByOrderNo(String orderNo);

}

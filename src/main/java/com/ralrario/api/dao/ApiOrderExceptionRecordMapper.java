package com.ralrario.api.dao;

import com.ralrario.api.entity.MallOrderExceptionRecord;
import com.ralrario.manager.dao.BaseDao;

/**
 * ApiOrderExceptionRecordMapper ( 订单异常记录 )
 */
public interface ApiOrderExceptionRecordMapper extends BaseDao<MallOrderExceptionRecord> {

}

package com.ralrario.api.dao;

import com.ralrario.api.entity.MngChangeVo;
import com.ralrario.manager.dao.BaseDao;

/**
 * ApiMngChangeMapper ( 库存变更记录 )
 */
public interface ApiMngChangeMapper extends BaseDao<MngChangeVo> {

}

package com.ralrario.api.dao;

import com.ralrario.api.entity.GoodsCrashVo;
import com.ralrario.manager.dao.BaseDao;

/**
 * ApiGoodsCrashMapper ( 商品特价表 )
 */
public interface ApiGoodsCrashMapper extends BaseDao<GoodsCrashVo> {

}

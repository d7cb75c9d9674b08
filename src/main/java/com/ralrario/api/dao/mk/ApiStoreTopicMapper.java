package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.StoreTopicVo;
import com.ralrario.manager.dao.BaseDao;

/**
 * ApiStoreTopicMapper ( 店铺专题信息表 )
 */
public interface ApiStoreTopicMapper extends BaseDao<StoreTopicVo> {

}

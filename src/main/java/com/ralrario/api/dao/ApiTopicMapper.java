/*
 * Topic rows, handled only through BaseDao's generic operations.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.TopicVo;
import com.ralrario.manager.dao.BaseDao;

public interface ApiTopicMapper extends BaseDao<TopicVo> {
	
}

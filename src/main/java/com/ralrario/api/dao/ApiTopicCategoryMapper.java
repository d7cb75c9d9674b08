/*
 * Topic category rows, handled only through BaseDao's generic operations.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.TopicCategoryVo;
import com.ralrario.manager.dao.BaseDao;

public interface ApiTopicCategoryMapper extends BaseDao<TopicCategoryVo> {
	
}

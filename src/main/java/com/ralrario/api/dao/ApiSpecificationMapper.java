/*
 * Specification rows, handled only through BaseDao's generic operations.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.SpecificationVo;
import com.ralrario.manager.dao.BaseDao;

public interface ApiSpecificationMapper extends BaseDao<SpecificationVo> {
	
}

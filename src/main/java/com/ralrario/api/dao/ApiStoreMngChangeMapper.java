/*
 * Store management change rows, handled only through BaseDao's generic operations.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.StoreMngChangeVo;
import com.ralrario.manager.dao.BaseDao;

public interface ApiStoreMngChangeMapper extends BaseDao<StoreMngChangeVo> {
}

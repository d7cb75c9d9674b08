/*
 * User level rows, handled only through BaseDao's generic operations, nothing added.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.UserLevelVo;
import com.ralrario.manager.dao.BaseDao;

import org.springframework.stereotype.Component;

@Component
public interface ApiUserLevelMapper extends BaseDao<UserLevelVo> {


}

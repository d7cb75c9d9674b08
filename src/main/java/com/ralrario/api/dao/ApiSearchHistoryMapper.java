/*
 * Search history rows, with a bulk delete for one user.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.SearchHistoryVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

/**
 * 
 * 搜索历史表
 */
public interface ApiSearchHistoryMapper extends BaseDao<SearchHistoryVo> {

	/**
	 * The id binds as user_id; returns the count of rows removed, zero when none.
	 */
	int deleteByUserId(@Param("user_id") Long userId);
}

/*
 * Looks up a configuration value as a string by its key, without BaseDao.
 */
package com.ralrario.api.dao;

public interface ApiSysConfigMapper{

	/**
	 * 根据key，查询value
	 */
	String queryByKey(String key);
}

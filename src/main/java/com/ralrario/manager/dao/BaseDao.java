package com.ralrario.manager.dao;

import java.util.List;
import java.util.Map;

/**
 * Base MyBatis mapper: the seven single-table operations shared by the mappers that extend it.
 * Ids are taken as Object, so Integer and Long ids bind alike; write methods return the
 * affected-row count.
 */
public interface BaseDao<T> {

	/**
	 * Single-row lookup by primary key; returns null when no row matches.
	 */
	T queryObject(Object id);

	/**
	 * Rows matching the filter, sort and paging keys in the map.
	 */
	List<T> queryList(Map<String, Object> map);

	/**
	 * Row count for the same filter keys as queryList.
	 */
	int queryTotal(Map<String, Object> map);

	int save(T t);

	/**
	 * Like save and delete, a return of 0 means no row was affected.
	 */
	int update(T t);

	int delete(Object id);

	/**
	 * Deletes every row whose primary key is in the array.
	 */
	int deleteBatch(Object[] ids);
}

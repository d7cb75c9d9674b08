package com.ralrario.api.dao;

import com.ralrario.api.entity.AdVo;

import java.util.List;
import java.util.Map;

/**
 * ApiAdMapper ( 广告表 ); does not extend BaseDao.
 */
public interface ApiAdMapper {

    /**
     * Ads for the filter keys in the map ("ad_position_ids", "storeId").
     */
    List<AdVo> queryList(Map<String, Object> map);
}

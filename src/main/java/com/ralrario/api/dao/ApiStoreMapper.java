/*
 * Store rows through BaseDao, plus a query that lists nearby stores.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.StoreVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * queryNearbyList takes an untyped Map, so nothing checks its keys at compile time.
 */
@Service
public interface ApiStoreMapper extends BaseDao<StoreVo> {
    /**
     * ApiStoreMapper ( 商家表 )
     */
    List<StoreVo> queryNearbyList(Map map);
}

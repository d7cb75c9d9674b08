package com.ralrario.api.service;

import com.ralrario.api.dao.ApiStoreMapper;
import com.ralrario.api.entity.StoreVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for stores.
 */
@Service
public class ApiStoreService {

    @Autowired
    private ApiStoreMapper apiStoreMapper;

    /**
     * The store with the id, or null.
     */
    public StoreVo queryObject(Long id) {
        // The mapper result is returned as is, so callers must handle null themselves.
        return apiStoreMapper.queryObject(id);
    }
}

package com.ralrario.api.service;

import com.ralrario.api.dao.ApiAdMapper;
import com.ralrario.api.entity.AdVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for ads; the list comes straight from the mapper.
 */
@Service
public class ApiAdService {

    @Autowired
    private ApiAdMapper apiAdMapper;

    /**
     * The map goes to the mapper unchanged, so its keys must be the mapper's parameter names.
     */
    public List<AdVo> queryList(Map map) {
        return apiAdMapper.queryList(map);
    }
}

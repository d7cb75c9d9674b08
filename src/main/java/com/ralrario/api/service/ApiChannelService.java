/*
 * Spring service that passes a channel query map straight to ApiChannelMapper and returns its
 * list.
 */
package com.ralrario.api.service;

import com.ralrario.api.dao.ApiChannelMapper;
import com.ralrario.api.entity.ChannelVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for channels; the list comes straight from the mapper.
 */
@Service
public class ApiChannelService {

    @Autowired
    private ApiChannelMapper apiChannelMapper;

    /**
     * The raw Map is passed on unchanged, so its keys must match what the mapper's query expects.
     */
    public List<ChannelVo> queryList(Map map) {
        return apiChannelMapper.queryList(map);
    }
}

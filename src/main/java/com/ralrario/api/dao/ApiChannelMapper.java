package com.ralrario.api.dao;

import com.ralrario.api.entity.ChannelVo;

import java.util.List;
import java.util.Map;

/**
 * ApiChannelMapper ( 频道表 ); does not extend BaseDao.
 */
public interface ApiChannelMapper {

    /**
     * Channels sorted by the "sidx" and "order" keys in the map.
     */
    List<ChannelVo> queryList(Map<String, Object> map);
}

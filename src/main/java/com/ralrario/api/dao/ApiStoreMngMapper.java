/*
 * Store management records, read one at a time by integer key.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.AddressVo;
import com.ralrario.api.entity.MallStoreMng;
import com.ralrario.manager.dao.BaseDao;

public interface ApiStoreMngMapper extends BaseDao<AddressVo> {

    /**
     * Null when nothing matches.
     */
    MallStoreMng selectByPrimaryKey(Integer Id);
}

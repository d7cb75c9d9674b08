/*
 * System parameter records, fetched one at a time by integer key.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.AddressVo;
import com.ralrario.api.entity.SysParam;
import com.ralrario.manager.dao.BaseDao;

public interface ApiSysParamMapper extends BaseDao<AddressVo> {

    /**
     * Null when absent.
     */
    SysParam selectByPrimaryKey(Integer Id);
}

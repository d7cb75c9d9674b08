/*
 * System exception records, loaded one at a time by integer key.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.AddressVo;
import com.ralrario.api.entity.SysExceptionRecord;
import com.ralrario.manager.dao.BaseDao;

public interface ApiSysExceptionRecordMapper extends BaseDao<AddressVo> {

    /**
     * Yields null for an unknown key.
     */
    SysExceptionRecord selectByPrimaryKey(Integer Id);
}

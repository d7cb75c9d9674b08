package com.ralrario.manager.dao;

import com.ralrario.manager.entity.SysSmsLogEntity;

import org.apache.ibatis.annotations.Param;

/**
 * SysSmsLogDao ( 短信发送日志 )
 */
public interface SysSmsLogDao {

    /**
     * The last SMS log sent to the user (latest send time, then highest id); null when the user
     * has none.
     */
    SysSmsLogEntity querySmsCodeByUserId(@Param("userId") Long userId);
}

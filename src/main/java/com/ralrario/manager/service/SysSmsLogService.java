package com.ralrario.manager.service;

import com.ralrario.manager.dao.SysSmsLogDao;
import com.ralrario.manager.entity.SysSmsLogEntity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for the SMS send log.
 */
@Service
public class SysSmsLogService {

    @Autowired
    private SysSmsLogDao sysSmsLogDao;

    /**
     * The last SMS log sent to the user, or null when none was sent.
     */
    public SysSmsLogEntity querySmsCodeByUserId(Long userId) {
        // Which row counts as the last one is decided by the dao query. A null userId is passed on
        // as it is.
        return sysSmsLogDao.querySmsCodeByUserId(userId);
    }
}

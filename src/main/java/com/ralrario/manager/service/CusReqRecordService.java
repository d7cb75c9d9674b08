/*
 * Passes customs request records straight to CusReqRecordDao: a filtered list, a save and an
 * update of one entity. It adds no checks, defaults or transaction handling of its own.
 */
package com.ralrario.manager.service;

import com.ralrario.manager.dao.CusReqRecordDao;
import com.ralrario.manager.entity.CusReqRecordEntity;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for the customs requests for pay data; each call goes straight to the dao.
 */
@Service
public class CusReqRecordService {

    @Autowired
    private CusReqRecordDao cusReqRecordDao;

    public List<CusReqRecordEntity> queryList(Map<String, Object> map) {
        return cusReqRecordDao.queryList(map);
    }

    public void save(CusReqRecordEntity cusReqRecord) {
        cusReqRecordDao.save(cusReqRecord);
    }

    public void update(CusReqRecordEntity cusReqRecord) {
        cusReqRecordDao.update(cusReqRecord);
    }
}

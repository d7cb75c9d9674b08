/*
 * Spring service that saves order exception records by passing each one straight to
 * ApiOrderExceptionRecordMapper.
 */
package com.ralrario.api.service;

import com.ralrario.api.dao.ApiOrderExceptionRecordMapper;
import com.ralrario.api.entity.MallOrderExceptionRecord;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for order exception records.
 */
@Service
public class ApiOrderExceptionRecordService {

    @Autowired
    private ApiOrderExceptionRecordMapper apiOrderExceptionRecordMapper;

    /**
     * The mapper's result is dropped, so callers cannot see how many rows were written; exceptions
     * from the mapper reach the caller.
     */
    public void save(MallOrderExceptionRecord mallOrderExceptionRecord) {
        apiOrderExceptionRecordMapper.save(mallOrderExceptionRecord);
    }
}

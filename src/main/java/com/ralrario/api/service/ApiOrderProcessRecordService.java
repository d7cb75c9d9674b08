package com.ralrario.api.service;

import com.ralrario.api.dao.ApiOrderProcessRecordMapper;
import com.ralrario.api.entity.OrderProcessRecordEntity;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for order process records.
 */
@Service
public class ApiOrderProcessRecordService {

    @Autowired
    private ApiOrderProcessRecordMapper orderProcessRecordMapper;

    public OrderProcessRecordEntity queryObjectByOrderSn(String orderSn) {
        return orderProcessRecordMapper.queryObjectByOrderSn(orderSn);
    }

    /**
     * Updates each record by its id. An empty list (no order had a record) writes nothing.
     */
    public void updateBatch(List<OrderProcessRecordEntity> processRecordEntityList) {
        // Null is skipped the same as empty, so the mapper is never called without rows.
        if (processRecordEntityList == null || processRecordEntityList.isEmpty()) {
            return;
        }
        orderProcessRecordMapper.updateBatch(processRecordEntityList);
    }
}

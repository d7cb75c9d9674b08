package com.ralrario.api.service;

import com.ralrario.api.dao.ApiOrderGoodsMapper;
import com.ralrario.api.entity.OrderGoodsVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for the goods lines of orders.
 */
@Service
public class ApiOrderGoodsService {

    @Autowired
    private ApiOrderGoodsMapper apiOrderGoodsMapper;

    /**
     * The goods lines of every order whose id is in the list. A null or empty list gives an empty
     * result without a query, so it never turns into "all orders".
     */
    public List<OrderGoodsVo> queryListByIds(List<Long> orderIds) {
        if (orderIds == null || orderIds.isEmpty()) {
            // A new mutable list each time, so callers may add to it.
            return new ArrayList<>();
        }
        Map<String, Object> param = new HashMap<>();
        // The key "ids" must match the name the mapper's list query reads the order ids from.
        param.put("ids", orderIds);
        return apiOrderGoodsMapper.queryList(param);
    }
}

/*
 * Wraps the store promotion order-relation mapper for lookups, listing, counts, inserts and
 * updates. It also derives two per-promotion submission figures that the stat service writes into
 * its statistics row. Most methods pass their arguments straight through; only the submitter count
 * and the cart lookup add logic.
 */
package com.ralrario.api.service.mk;

import com.ralrario.api.dao.mk.ApiMkStorePromOrderRealMapper;
import com.ralrario.api.entity.mk.MkStorePromOrderRealVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiMkStorePromOrderRealService  {

    @Autowired
    private ApiMkStorePromOrderRealMapper apiMkStorePromOrderRealMapper;

    public MkStorePromOrderRealVo queryObject(Integer promOrderRealId){
        return apiMkStorePromOrderRealMapper.queryObject(promOrderRealId);
    }

    /**
     * Counts by taking the size of the list the mapper returns for the promotion, so the figure is
     * a row count done here rather than in the database.
     */
    public Integer querySubmitNumByPromId(Integer promId){
        return apiMkStorePromOrderRealMapper.querySubmitNumByPromId(promId).size();
    }

    public Integer querySubmitOrderNumByPromId(Integer promId){
        return apiMkStorePromOrderRealMapper.querySubmitOrderNumByPromId(promId);
    }

    /**
     * Builds a one-key filter map and returns the first row, or null when the list is empty; if
     * several rows share the cart id, only the first in the mapper's order is used.
     */
    public MkStorePromOrderRealVo queryPromObjectByCartId(Integer cartId){
        Map map = new HashMap();
        map.put("cartId", cartId);
        List<MkStorePromOrderRealVo> list =apiMkStorePromOrderRealMapper.queryPromRealListByMap(map);
        if(list.size() == 0){
            return null;
        }
        return  list.get(0);
    }

    public List<MkStorePromOrderRealVo> queryList(Map<String, Object> map){
        return apiMkStorePromOrderRealMapper.queryList(map);
    }

    public int queryTotal(Map<String, Object> map){
        return apiMkStorePromOrderRealMapper.queryTotal(map);
    }

    public int save(MkStorePromOrderRealVo mkStorePromOrderReal){
        return apiMkStorePromOrderRealMapper.save(mkStorePromOrderReal);
    }

    public int update(MkStorePromOrderRealVo mkStorePromOrderReal){
        return apiMkStorePromOrderRealMapper.update(mkStorePromOrderReal);
    }

}

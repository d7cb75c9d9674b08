/*
 * Gives read-only access to store promotions: lookup by id, lookup by goods and store pair, paged
 * listing and count, each delegating to the promotion mapper with no added logic.
 */
package com.ralrario.api.service.mk;

import com.ralrario.api.dao.mk.ApiMkStorePromMapper;
import com.ralrario.api.entity.mk.MkStorePromVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiMkStorePromService {

    @Autowired
    private ApiMkStorePromMapper apiMkStorePromMapper;


    public MkStorePromVo queryObject(Integer promId){
        MkStorePromVo mkStorePromVo=apiMkStorePromMapper.queryObject(promId);
        return mkStorePromVo;
    }

    /**
     * Passes both ids through unchanged and returns the mapper's single result as is, so whether a
     * match is found is decided entirely by the mapper's query.
     */
    public MkStorePromVo queryObjectByGoodsIdAndStoreId(Integer goodsId,Integer storeId){
        MkStorePromVo mkStorePromVo=apiMkStorePromMapper.queryObjectByGoodsIdAndStoreId(goodsId,storeId   );
        return mkStorePromVo;
    }



    public List<MkStorePromVo> queryList(Map<String, Object> map){
        return apiMkStorePromMapper.queryList(map);
    }

    public int queryTotal(Map<String, Object> map){
        return apiMkStorePromMapper.queryTotal(map);
    }
}

/*
 * Spring service that passes create, read, update, delete, count and two lookup calls for
 * ThirdMerchantBizVo records straight to ApiThirdMerchantBizMapper. It adds no checks or
 * transactions of its own.
 */
package com.ralrario.api.service;

import com.ralrario.api.dao.ApiThirdMerchantBizMapper;
import com.ralrario.api.entity.ThirdMerchantBizVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiThirdMerchantBizService {

    @Autowired
    private ApiThirdMerchantBizMapper thirdMerchantBizMapper;


    public ThirdMerchantBizVo queryObject(Integer id){
		return thirdMerchantBizMapper.queryObject(id);
	}

	/**
	 * queryList and queryTotal take the same filter map, so one map can fetch both the matching
	 * rows and their count.
	 */
	public List<ThirdMerchantBizVo> queryList(Map<String, Object> map){
		return thirdMerchantBizMapper.queryList(map);
	}

	public int queryTotal(Map<String, Object> map){
		return thirdMerchantBizMapper.queryTotal(map);
	}

	/**
	 * The int results of save, update and the deletes are the mapper's own return values, passed
	 * back unchanged.
	 */
	public int save(ThirdMerchantBizVo thirdMerchantBizVo){
		return thirdMerchantBizMapper.save(thirdMerchantBizVo);
	}

	public int update(ThirdMerchantBizVo thirdMerchantBizVo){
		return thirdMerchantBizMapper.update(thirdMerchantBizVo);
	}

	public int delete(Integer id){
		return thirdMerchantBizMapper.delete(id);
	}

	public int deleteBatch(Integer[] ids){
		return thirdMerchantBizMapper.deleteBatch(ids);
	}

    public ThirdMerchantBizVo getThirdMerchangByCode(String thirdMerchantCode) {
        return thirdMerchantBizMapper.getThirdMerchangByCode(thirdMerchantCode);
    }

    /**
     * Looks up the record tied to the given store id through a single mapper call.
     */
    public ThirdMerchantBizVo queryDataByStoreId(Long storeId) {
        return thirdMerchantBizMapper.queryDataByStoreId(storeId);
    }
}

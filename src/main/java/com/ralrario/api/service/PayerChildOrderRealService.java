/*
 * Spring service that passes each lookup, count, insert, update and delete of payer child order
 * records straight to its mapper, adding no logic of its own.
 */
package com.ralrario.api.service;

import com.ralrario.api.dao.ApiPayerChildOrderRealMapper;
import com.ralrario.api.entity.PayerChildOrderRealEntity;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayerChildOrderRealService {
	
	@Autowired
    private ApiPayerChildOrderRealMapper payerChildOrderRealDao;
	
	public PayerChildOrderRealEntity queryObject(Integer id){
		return payerChildOrderRealDao.queryObject(id);
	}
	
	public List<PayerChildOrderRealEntity> queryList(Map<String, Object> map){
		return payerChildOrderRealDao.queryList(map);
	}
	
	public int queryTotal(Map<String, Object> map){
		return payerChildOrderRealDao.queryTotal(map);
	}
	
	/**
	 * The write methods return whatever int the mapper yields, unchanged, so callers see the
	 * mapper's result directly.
	 */
	public int save(PayerChildOrderRealEntity payerChildOrderReal){
		return payerChildOrderRealDao.save(payerChildOrderReal);
	}
	
	public int update(PayerChildOrderRealEntity payerChildOrderReal){
		return payerChildOrderRealDao.update(payerChildOrderReal);
	}
	
	public int delete(Integer id){
		return payerChildOrderRealDao.delete(id);
	}
	
	public int deleteBatch(Integer[] ids){
		return payerChildOrderRealDao.deleteBatch(ids);
	}
	
}

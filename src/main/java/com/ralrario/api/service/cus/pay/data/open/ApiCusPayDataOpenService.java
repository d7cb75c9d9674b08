/*
 * Thin service over ApiCusPayDataOpenMapper for CusPayDataOpenVo records. Each method passes its
 * argument straight to the mapper method of the same name and returns the mapper's result
 * unchanged. So lookup by id or order number, filtered listing with a matching total, and single
 * or batch writes all behave exactly as the mapper's queries define.
 */
package com.ralrario.api.service.cus.pay.data.open;

import com.ralrario.api.dao.cus.pay.data.open.ApiCusPayDataOpenMapper;
import com.ralrario.api.entity.cus.pay.data.open.CusPayDataOpenVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiCusPayDataOpenService {
	@Autowired
	private ApiCusPayDataOpenMapper cusPayDataOpenDao;
	
	public CusPayDataOpenVo queryObject(Long id){
		return cusPayDataOpenDao.queryObject(id);
	}
	
	public List<CusPayDataOpenVo> queryList(Map<String, Object> map){
		return cusPayDataOpenDao.queryList(map);
	}
	
	/**
	 * Takes the same filter map as queryList, so callers can pair a page of rows with its total
	 * count.
	 */
	public int queryTotal(Map<String, Object> map){
		return cusPayDataOpenDao.queryTotal(map);
	}
	
	public int save(CusPayDataOpenVo cusPayDataOpen){
		return cusPayDataOpenDao.save(cusPayDataOpen);
	}
	
	public int update(CusPayDataOpenVo cusPayDataOpen){
		return cusPayDataOpenDao.update(cusPayDataOpen);
	}
	
	public int delete(Long id){
		return cusPayDataOpenDao.delete(id);
	}
	
	public int deleteBatch(Long[] ids){
		return cusPayDataOpenDao.deleteBatch(ids);
	}
	
	public CusPayDataOpenVo queryObjectByOrderNo(String orderNo){
		return cusPayDataOpenDao.queryObjectByOrderNo(orderNo);
	}
}

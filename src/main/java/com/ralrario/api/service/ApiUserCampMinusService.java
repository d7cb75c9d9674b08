/*
 * Thin Spring service that passes single-record, list, count, insert and update calls for
 * UserCampMinusVo straight to ApiUserCampMinusMapper, with no validation and no delete operation.
 */
package com.ralrario.api.service;

import com.ralrario.api.dao.ApiUserCampMinusMapper;
import com.ralrario.api.entity.UserCampMinusVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiUserCampMinusService {

	@Autowired
	private ApiUserCampMinusMapper apiUserCampMinusMapper;

	 
	/**
	 * The key is forwarded unchanged, so a null userCampId reaches the mapper as is.
	 */
	public UserCampMinusVo queryObject(Integer userCampId){
		return apiUserCampMinusMapper.queryObject(userCampId);
	}
	
	public List<UserCampMinusVo> queryList(Map<String, Object> map){
		return apiUserCampMinusMapper.queryList(map);
	}
	
	public int queryTotal(Map<String, Object> map){
		return apiUserCampMinusMapper.queryTotal(map);
	}
	
	public int save(UserCampMinusVo userCampMinus){
		return apiUserCampMinusMapper.save(userCampMinus);
	}
	
	public int update(UserCampMinusVo userCampMinus){
		return apiUserCampMinusMapper.update(userCampMinus);
	}
	
}

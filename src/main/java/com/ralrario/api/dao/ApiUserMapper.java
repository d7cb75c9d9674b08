/*
 * User lookups by mobile, open id, id, or id number with name, plus reading and writing SMS code
 * logs.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.SmsLogVo;
import com.ralrario.api.entity.UserVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface ApiUserMapper extends BaseDao<UserVo> {



	/**
	 * Returns a list, so every user sharing one mobile comes back.
	 */
	List<UserVo> queryByMobile(String mobile);

	/**
	 * Null when no user has that open id.
	 */
	UserVo queryByOpenId(@Param("openId") String openId);

	SmsLogVo querySmsCodeByUserId(@Param("id") Long id);

	/**
	 * Returns the number of log rows inserted.
	 */
	int saveSmsCodeLog(SmsLogVo smsLogVo);

	UserVo queryObject(Integer userId);

	/**
	 * 根据身份证号和姓名查找用户
	 * @param idCard
	 * @param name
	 * @return
	 */
	UserVo queryObjectByIdNoAndName(@Param("idNo") String idCard, @Param("userName") String name);
}

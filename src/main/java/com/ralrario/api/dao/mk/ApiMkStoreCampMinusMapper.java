/*
 * Store discount campaigns, listed from a parameter map, plus a count of one user's submitted
 * orders in one campaign.
 */
package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStoreCampMinusVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMkStoreCampMinusMapper ( 店铺活动表 )
 */
public interface ApiMkStoreCampMinusMapper extends BaseDao<MkStoreCampMinusVo> {

    /**
     * Map keys must match the placeholders in the mapped SQL, and a missing key binds as null.
     */
    List<MkStoreCampMinusVo> getCampMinusByStoreIdList(Map<String, Object> paramMap);

    /**
     * 通过用户ID和活动ID获取用户已提交的订单数
     *
     * @param userId
     * @param campMinusId
     * @return
     */
    Integer queryOrderCountByUserIdAndCampId(@Param("userId") Long userId, @Param("campMinusId") Integer campMinusId);
}

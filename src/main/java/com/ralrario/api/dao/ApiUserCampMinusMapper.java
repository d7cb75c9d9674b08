/*
 * User campaign discount records: looks one up by order, cancels one, and queries by store topic.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.UserCampMinusVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

public interface ApiUserCampMinusMapper extends BaseDao<UserCampMinusVo>{

    /**
     * Null when no record carries that order id.
     */
    UserCampMinusVo queryUserCampByOrderId(@Param("orderId") Long orderId);

    /**
     * The whole object supplies the SQL parameters, and the return value is the affected row
     * count.
     */
    int cancelUserCampOrder(UserCampMinusVo userCampMinusVo);

    /**
     * 查询使用该活动订单的用户量
     * @param storeTopicId
     * @return
     */
    UserCampMinusVo queryCampByStoreTopicId(@Param("storeTopicId") Long storeTopicId);
}

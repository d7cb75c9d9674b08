package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStoreTopicVisitorsVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMkStoreTopicVisitorsMapper ( 专题访客表 )
 */
public interface ApiMkStoreTopicVisitorsMapper extends BaseDao<MkStoreTopicVisitorsVo> {
    /**
     * 通过 专题storeTopicId 和用户userId 查询当前实体是否存在
     *
     * @param storeTopicId
     * @param userId
     * @return MkStoreTopicVisitorsVo
     */
    MkStoreTopicVisitorsVo queryVisitorByTopicIdAndUserId(@Param("storeTopicId") Integer storeTopicId, @Param("userId") Long userId);

    /**
     * 通过 专题storeTopicId 获取当前专题的成员
     *
     * @param storeTopicId
     * @return Integer
     */
    Integer queryCountByStoreTopicId(@Param("storeTopicId") Integer storeTopicId);
}

package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStorePromVisitorsVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMkStorePromVisitorsMapper ( 拼团访客表 )
 */
public interface ApiMkStorePromVisitorsMapper extends BaseDao<MkStorePromVisitorsVo> {
    /**
     * 通过 拼团promId 和 用户userId 判断当前实体是否存在
     *
     * @param promId
     * @param userId
     * @return MkStorePromVisitorsVo
     */
    MkStorePromVisitorsVo queryObjectByPromIdAndUserId(@Param("promId") Integer promId, @Param("userId") Integer userId);


    /**
     * 通过 拼团promId 获取当前拼团的所有用户
     *
     * @param promId
     * @return List<MkStorePromVisitorsVo>
     */
    List<MkStorePromVisitorsVo> queryVisitorsListByPromId(@Param("promId") Integer promId);

    /**
     * 通过 拼团promId 获取当前拼团的成员
     *
     * @param promId
     * @return Integer
     */
    Integer queryCountByPromId(@Param("promId") Integer promId);

}

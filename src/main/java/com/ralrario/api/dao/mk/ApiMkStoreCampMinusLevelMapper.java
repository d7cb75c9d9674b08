/*
 * Tier settings of store discount campaigns, read as every tier of one campaign or as a single
 * tier chosen by campaign id, campaign type and minus mode.
 */
package com.ralrario.api.dao.mk;

import com.ralrario.api.entity.mk.MkStoreCampMinusLevelVo;
import com.ralrario.manager.dao.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMkStoreCampMinusLevelMapper ( 活动阶梯设置表 )
 */
public interface ApiMkStoreCampMinusLevelMapper extends BaseDao<MkStoreCampMinusLevelVo> {

    /**
     * Every tier for the campaign id, or an empty list when there are none.
     */
    List<MkStoreCampMinusLevelVo> queryObjectByCampMinusId(@Param("campMinusId") Integer id);

    /**
     * The single-tier lookups return null when no tier matches, and MyBatis fails if several do.
     */
    MkStoreCampMinusLevelVo queryYuanCondByCampMinusId(@Param("campMinusId") Integer campMinusId,
                                                       @Param("campMinusType") String campMinusType,
                                                       @Param("minusMode") String minusMode);

    MkStoreCampMinusLevelVo queryPieceConfByCampMinusId(@Param("campMinusId") Integer campMinusId,
                                                        @Param("campMinusType") String campMinusType,
                                                        @Param("minusMode") String minusMode);

    /**
     * Keyed by the campaign id alone, unlike the two lookups above.
     */
    MkStoreCampMinusLevelVo queryDiscCondByCampMinusId(@Param("campMinusId") Integer campMinusId);

    MkStoreCampMinusLevelVo queryDiscConfByCampMinusId(@Param("campMinusId") Integer campMinusId);
}

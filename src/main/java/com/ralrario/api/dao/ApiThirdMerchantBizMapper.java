/*
 * Third-party merchant business rows, found by merchant code or by store id.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.ThirdMerchantBizVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface ApiThirdMerchantBizMapper extends BaseDao<ThirdMerchantBizVo> {
    /**
     * Null when no row has that code.
     */
    ThirdMerchantBizVo getThirdMerchangByCode(@Param("thirdMerchantCode") String thirdMerchantCode);

    /**
     * MyBatis fails if the store id matches more than one row.
     */
    ThirdMerchantBizVo queryDataByStoreId(@Param("storeId") Long storeId);
}

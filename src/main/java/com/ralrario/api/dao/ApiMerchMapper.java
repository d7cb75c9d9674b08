package com.ralrario.api.dao;

import com.ralrario.api.entity.MerchVo;

import org.apache.ibatis.annotations.Param;

/**
 * ApiMerchMapper ( 商户表 ); does not extend BaseDao.
 */
public interface ApiMerchMapper {

    /**
     * Single-row lookup by merchant number; null when the merchant does not exist.
     */
    MerchVo queryObjectByMerchSn(@Param("merchSn") String merchSn);
}

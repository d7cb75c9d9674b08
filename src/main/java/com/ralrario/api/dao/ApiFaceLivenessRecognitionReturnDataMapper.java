package com.ralrario.api.dao;

import com.ralrario.api.entity.FaceLivenessRecognitionReturnDataVo;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

/**
 * ApiFaceLivenessRecognitionReturnDataMapper ( 人脸活体识别返回数据 )
 */
public interface ApiFaceLivenessRecognitionReturnDataMapper extends BaseDao<FaceLivenessRecognitionReturnDataVo> {

    /**
     * Single-row lookup of the recognition data saved for an order number.
     */
    FaceLivenessRecognitionReturnDataVo getFaceByOrderSn(@Param("orderSn") String orderSn);
}

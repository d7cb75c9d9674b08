package com.ralrario.api.fromcomm.dao;

import com.ralrario.api.fromcomm.entity.FormIdsEntity;
import com.ralrario.manager.dao.BaseDao;

import org.apache.ibatis.annotations.Param;

/**
 * FormIdsMapper ( 小程序模板消息 formId )
 */
public interface FormIdsMapper extends BaseDao<FormIdsEntity> {

    /**
     * The user's oldest form id (lowest id) whose valid_num is above 0; null when none is left.
     */
    FormIdsEntity queryOldestValidByUserId(@Param("userId") Long userId);

    /**
     * The latest form id (highest id) saved for a merchant order number; null when there is none.
     */
    FormIdsEntity queryObjectByMerchOrderSn(@Param("merchOrderSn") String merchOrderSn);
}

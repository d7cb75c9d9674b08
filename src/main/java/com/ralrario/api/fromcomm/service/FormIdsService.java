/*
 * Declares data-access operations for FormIdsEntity: lookup by id, user or merchant order number,
 * filtered listing and counting by a parameter map, saving from an entity or from separate fields,
 * updating, deleting and releasing.
 */
package com.ralrario.api.fromcomm.service;

import com.ralrario.api.fromcomm.entity.FormIdsEntity;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface FormIdsService {

    FormIdsEntity queryObject(Long id);

    List<FormIdsEntity> queryList(Map<String,Object> params);

    int queryTotal(Map<String,Object> params);

    int save(FormIdsEntity formIds);

    int save(Long userId,String formId,Integer type,String merchOrderSn);

    int update(FormIdsEntity formIds);

    int delete(Integer formId);

    int deleteBatch(Integer[] formIds);

    FormIdsEntity getFormIds(Long userId);

    void releaseFormIds(FormIdsEntity formIds);

    FormIdsEntity getFormIdsByMerchOrderSn(String merchOrderSn);
}

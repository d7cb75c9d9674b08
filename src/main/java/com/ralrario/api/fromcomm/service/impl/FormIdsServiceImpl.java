package com.ralrario.api.fromcomm.service.impl;

import com.ralrario.api.fromcomm.dao.FormIdsMapper;
import com.ralrario.api.fromcomm.entity.FormIdsEntity;
import com.ralrario.api.fromcomm.service.FormIdsService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stores the form ids (and prepay ids) a user leaves, which template messages use up: each row
 * carries how many uses it has left (validNum).
 */
@Service("formIdsService")
public class FormIdsServiceImpl implements FormIdsService {

    /** uses a newly saved form id has */
    private static final int INITIAL_VALID_NUM = 1;

    @Autowired
    private FormIdsMapper formIdsMapper;

    @Override
    public FormIdsEntity queryObject(Long id) {
        return formIdsMapper.queryObject(id);
    }

    @Override
    public List<FormIdsEntity> queryList(Map<String, Object> params) {
        return formIdsMapper.queryList(params);
    }

    @Override
    public int queryTotal(Map<String, Object> params) {
        return formIdsMapper.queryTotal(params);
    }

    /**
     * Saves the entity as given. validNum is not defaulted, so a row left null or 0 is never
     * handed out.
     */
    @Override
    public int save(FormIdsEntity formIds) {
        return formIdsMapper.save(formIds);
    }

    /**
     * Stores one form id of the user, of the given type, for the merchant order, with one use.
     */
    @Override
    public int save(Long userId, String formId, Integer type, String merchOrderSn) {
        FormIdsEntity formIds = new FormIdsEntity();
        formIds.setUserId(userId);
        formIds.setFormId(formId);
        formIds.setType(type);
        formIds.setMerchOrderSn(merchOrderSn);
        // Set here so the new row can be picked by getFormIds, which skips rows at 0.
        formIds.setValidNum(INITIAL_VALID_NUM);
        return formIdsMapper.save(formIds);
    }

    @Override
    public int update(FormIdsEntity formIds) {
        return formIdsMapper.update(formIds);
    }

    @Override
    public int delete(Integer formId) {
        return formIdsMapper.delete(formId);
    }

    @Override
    public int deleteBatch(Integer[] formIds) {
        return formIdsMapper.deleteBatch(formIds);
    }

    /**
     * The user's oldest form id that still has a use left, or null.
     */
    @Override
    public FormIdsEntity getFormIds(Long userId) {
        // Reading uses nothing up. Unless the caller lowers validNum and stores it with
        // releaseFormIds, the same row comes back on the next call.
        return formIdsMapper.queryOldestValidByUserId(userId);
    }

    /**
     * Stores the entity as given: the caller has already set the count it should have.
     */
    @Override
    public void releaseFormIds(FormIdsEntity formIds) {
        formIdsMapper.update(formIds);
    }

    /**
     * The form id saved for the merchant order (the latest one), or null.
     */
    @Override
    public FormIdsEntity getFormIdsByMerchOrderSn(String merchOrderSn) {
        // Looked up by order number, not by user, and validNum is not checked here.
        return formIdsMapper.queryObjectByMerchOrderSn(merchOrderSn);
    }
}

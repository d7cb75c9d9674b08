/*
 * Provides data access for records of users who visited a store promotion: lookup, list, count,
 * save, update, and delete by one id or an id array, plus queries scoped to one promotion. Each
 * method passes its arguments to the visitors mapper and returns the result unchanged, with no
 * checks of its own.
 */
package com.ralrario.api.service.mk;

import com.ralrario.api.dao.mk.ApiMkStorePromVisitorsMapper;
import com.ralrario.api.entity.mk.MkStorePromVisitorsVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiMkStorePromVisitorsService {

    @Autowired
    private ApiMkStorePromVisitorsMapper apiMkStorePromVisitorsMapper;

    public MkStorePromVisitorsVo queryObject(Integer promVisitorsId) {
        return apiMkStorePromVisitorsMapper.queryObject(promVisitorsId);
    }

    public List<MkStorePromVisitorsVo> queryList(Map<String, Object> map) {
        return apiMkStorePromVisitorsMapper.queryList(map);
    }

    public int queryTotal(Map<String, Object> map) {
        return apiMkStorePromVisitorsMapper.queryTotal(map);
    }

    public int save(MkStorePromVisitorsVo mkStorePromVisitors) {
        return apiMkStorePromVisitorsMapper.save(mkStorePromVisitors);
    }

    public int update(MkStorePromVisitorsVo mkStorePromVisitors) {
        return apiMkStorePromVisitorsMapper.update(mkStorePromVisitors);
    }

    public int delete(Integer promVisitorsId) {
        return apiMkStorePromVisitorsMapper.delete(promVisitorsId);
    }

    public int deleteBatch(Integer[] promVisitorsIds) {
        return apiMkStorePromVisitorsMapper.deleteBatch(promVisitorsIds);
    }

    /**
     * Returns a single record for the promotion and user pair, so the mapper's query is expected
     * to yield at most one visit per pair.
     */
    public MkStorePromVisitorsVo  queryObjectByPromIdAndUserId(Integer promId,Integer userId){
        return apiMkStorePromVisitorsMapper.queryObjectByPromIdAndUserId(promId,userId);
    }

    /**
     * Returns the full visitor rows for the promotion, whereas queryCountByPromId returns only
     * their number.
     */
    public   List<MkStorePromVisitorsVo> queryVisitorsListByPromId(Integer promId){

      return apiMkStorePromVisitorsMapper.queryVisitorsListByPromId(promId);
    }

    /**
     * Returns Integer rather than int, so a null from the mapper reaches the caller without being
     * unboxed here.
     */
    public Integer queryCountByPromId(Integer promId){
        return apiMkStorePromVisitorsMapper.queryCountByPromId(promId);
    }
}

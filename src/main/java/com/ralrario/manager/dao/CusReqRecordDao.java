package com.ralrario.manager.dao;

import com.ralrario.manager.entity.CusReqRecordEntity;

import java.util.List;
import java.util.Map;

/**
 * CusReqRecordDao ( 海关支付数据请求记录 )
 */
public interface CusReqRecordDao {

    /**
     * Records matching the filter keys in the map (for example "status").
     */
    List<CusReqRecordEntity> queryList(Map<String, Object> map);

    /**
     * This interface does not extend BaseDao, so save, update and queryList are the only
     * operations on this table.
     */
    int save(CusReqRecordEntity cusReqRecord);

    /**
     * Updates the record with the entity's id.
     */
    int update(CusReqRecordEntity cusReqRecord);
}

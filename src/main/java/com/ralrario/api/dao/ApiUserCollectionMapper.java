/*
 * User collection records, fetched one at a time by integer key, with no other query added.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.AddressVo;
import com.ralrario.api.entity.MallUserCollection;
import com.ralrario.manager.dao.BaseDao;

public interface ApiUserCollectionMapper extends BaseDao<AddressVo> {

    /**
     *用户收藏
     */
    MallUserCollection selectByPrimaryKey(Integer Id);
}

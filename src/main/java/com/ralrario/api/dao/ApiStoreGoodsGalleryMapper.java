/*
 * Store goods gallery records, fetched one at a time by integer key.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.AddressVo;
import com.ralrario.api.entity.MallStoreGoodsGallery;
import com.ralrario.manager.dao.BaseDao;

public interface ApiStoreGoodsGalleryMapper extends BaseDao<AddressVo> {

    /**
     * Yields null when the key matches no row.
     */
    MallStoreGoodsGallery selectByPrimaryKey(Integer Id);
}

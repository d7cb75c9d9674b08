package com.ralrario.api.dao;

import com.ralrario.api.entity.RelatedGoodsVo;
import com.ralrario.manager.dao.BaseDao;

/**
 * 商品关联商品表
 * 
 */
public interface ApiRelatedGoodsMapper extends BaseDao<RelatedGoodsVo> {
	
}

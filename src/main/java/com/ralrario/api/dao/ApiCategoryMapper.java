package com.ralrario.api.dao;

import com.ralrario.api.entity.CategoryVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ApiCategoryMapper ( 商品分类表 ); does not extend BaseDao.
 */
public interface ApiCategoryMapper {

    /**
     * The categories (id and name) whose id is in the list; the list is never empty.
     */
    List<CategoryVo> queryListByIds(@Param("ids") List<Integer> ids);
}

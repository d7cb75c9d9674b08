/*
 * Serializable carrier of a single Long id, null until set, read and written unchanged.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 商品关联商品实体
 */
public class RelatedGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}

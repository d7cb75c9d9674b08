/*
 * Serializable bean holding only a Long id that its accessors store and return without any checks.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 商品与门店关系实体
 */
public class ProductStoreRelaVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}

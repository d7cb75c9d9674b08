/*
 * Carries just an Integer id through a plain setter and getter; the id stays null until set.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 门店管理实体
 */
public class MallStoreMng implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;//主键

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}

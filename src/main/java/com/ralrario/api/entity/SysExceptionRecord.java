/*
 * Serializable bean whose only state is an Integer id, stored and returned unchanged, with no
 * validation.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 系统异常记录实体
 */
public class SysExceptionRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;//主键

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}

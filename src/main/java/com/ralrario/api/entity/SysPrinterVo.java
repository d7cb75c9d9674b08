/*
 * Single Long id wrapped in a serializable bean; its accessors store and return it without checks.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 打印机实体
 */
public class SysPrinterVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}

/*
 * Serializable bean with a single Long id field, null until set and returned exactly as stored.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 短信发送记录实体
 */
public class SmsLogVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}

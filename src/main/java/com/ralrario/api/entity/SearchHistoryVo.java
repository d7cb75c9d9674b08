/*
 * Holds only a Long id, set and returned unchanged, and can be serialized as is.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 搜索历史实体
 */
public class SearchHistoryVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}

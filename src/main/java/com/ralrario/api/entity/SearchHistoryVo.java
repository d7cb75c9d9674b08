package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 搜索历史实体
 */
public class SearchHistoryVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private Long user_id;//会员id

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getUser_id() {
        return user_id;
    }
}

/*
 * Holds one goods category as id, name and a selection flag.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 商品分类实体（商品过滤分类）
 */
public class CategoryVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;//主键
    private String name;//分类名称
    /**
     * ApiCategoryMapper.queryListByIds fills only id and name, so checked stays null until a
     * caller sets it.
     */
    private Boolean checked;//是否选中

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Boolean getChecked() {
        return checked;
    }
}

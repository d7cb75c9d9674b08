/*
 * Carries one home-page channel: its name, the address it leads to, its icon and a sort position.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 首页频道实体
 */
public class ChannelVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String name;//频道名称
    private String url;//跳转地址
    private String icon_url;//图标地址
    /**
     * Boxed, so it reads as null when unset; the ordering of ApiChannelMapper.queryList comes from
     * the map's "sidx" and "order" keys, not from this field.
     */
    private Integer sort_order;//排序

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setSort_order(Integer sort_order) {
        this.sort_order = sort_order;
    }

    public Integer getSort_order() {
        return sort_order;
    }
}

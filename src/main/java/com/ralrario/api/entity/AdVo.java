/*
 * Carries one ad as plain properties: id, position, name, link target and image address.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 广告实体
 */
public class AdVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every property is a boxed type or String, so each stays null until set, for example when a
     * query does not select its column.
     */
    private Long id;//主键
    /**
     * Held as Integer while id is a Long.
     */
    private Integer adPositionId;//广告位id
    private String name;//广告名称
    private String link;//链接
    private String imageUrl;//图片地址

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setAdPositionId(Integer adPositionId) {
        this.adPositionId = adPositionId;
    }

    public Integer getAdPositionId() {
        return adPositionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

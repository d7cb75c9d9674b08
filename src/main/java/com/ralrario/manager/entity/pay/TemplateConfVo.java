/*
 * Configuration row for a WeChat template message, linking a message type to the template id to
 * send. TemplateConfDao.queryByTypeId loads it by typeId, for example 1 for order paid, and
 * returns null when that type has no template.
 */
package com.ralrario.manager.entity.pay;

import java.io.Serializable;

/**
 * 微信模板消息配置
 */
public class TemplateConfVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private Integer typeId;//模板类型
    private String templateId;//模板ID
    private String desc;//模板描述

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Describes one WeChat template message: the recipient, template, target page, form id and the
 * list of TemplateData entries, each with getters and setters only.
 */
package com.ralrario.manager.manager.wechat.wxtemplate;

import java.io.Serializable;
import java.util.List;

/**
 * 微信模板消息
 */
public class WxTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String touser;//接收者openid
    private String template_id;//模板ID
    private String page;//跳转页面
    private String form_id;//表单id
    /**
     * The setter stores the given list itself and the getter returns that same object, so changes
     * made through either reference are shared.
     */
    private List<TemplateData> data;//模板数据

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getTouser() {
        return touser;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public String getForm_id() {
        return form_id;
    }

    public void setData(List<TemplateData> data) {
        this.data = data;
    }

    public List<TemplateData> getData() {
        return data;
    }
}

/*
 * Holds one entry of a WeChat template message: a keyword name, its value and a display color, set
 * together by the constructor.
 */
package com.ralrario.manager.manager.wechat.wxtemplate;

import java.io.Serializable;

/**
 * 微信模板消息的一项数据
 */
public class TemplateData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;//关键字名称
    private String value;//值
    private String color;//颜色

    /**
     * There is no no-argument constructor, so each entry is built with all three values; the
     * fields are not final, so the setters can still change them.
     */
    public TemplateData(String name, String value, String color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}

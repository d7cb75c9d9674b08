/*
 * Request for a yearly cross-border quota lookup, naming the person by ID card number and name and
 * the asking merchant by its id; all three are plain strings with no checks.
 */
package com.ralrario.manager.dto;

import java.io.Serializable;

/**
 * 跨境电商年度额度查询请求
 */
public class CrossBoundaryQuotalDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String idCard;//身份证号
    private String name;//姓名
    private String merchId;//商户编号

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public String getMerchId() {
        return merchId;
    }
}

/*
 * Result of a yearly cross-border quota lookup: a return code and message, the person it concerns,
 * and three quota amounts. The amounts are BigDecimal, so they keep exact decimal values.
 */
package com.ralrario.manager.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 跨境电商年度额度查询结果
 */
public class CrossQuotalInquiryResponseDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;//返回码
    private String msg;//返回信息
    private String idCard;//身份证号
    private String name;//姓名
    private BigDecimal totalQuota;//年度总额度
    private BigDecimal usedQuota;//已用额度
    /**
     * Set on its own, never derived: with total 26000 and used 5000 it holds whatever was set, not
     * a computed 21000, so a caller that relies on the relation must check it.
     */
    private BigDecimal remainQuota;//剩余额度

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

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

    public void setTotalQuota(BigDecimal totalQuota) {
        this.totalQuota = totalQuota;
    }

    public BigDecimal getTotalQuota() {
        return totalQuota;
    }

    public void setUsedQuota(BigDecimal usedQuota) {
        this.usedQuota = usedQuota;
    }

    public BigDecimal getUsedQuota() {
        return usedQuota;
    }

    public void setRemainQuota(BigDecimal remainQuota) {
        this.remainQuota = remainQuota;
    }

    public BigDecimal getRemainQuota() {
        return remainQuota;
    }
}

/*
 * Serializable row of a stored mini-program form id, carrying its owner, type, merchant order
 * number and remaining uses. FormIdsServiceImpl creates rows with one use. Its lookup takes the
 * user's oldest row with a count above zero, and releaseFormIds writes back whatever count the
 * caller has set.
 */
package com.ralrario.api.fromcomm.entity;

import java.io.Serializable;

/**
 * 小程序模板消息formId实体
 */
public class FormIdsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private Long userId;//会员id
    private String formId;//表单id
    private Integer type;//类型
    private String merchOrderSn;//商户订单编号
    /**
     * A value of 0 or less hides the row from FormIdsMapper.queryOldestValidByUserId; nothing here
     * stops negative counts.
     */
    private Integer validNum;//可用次数

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getFormId() {
        return formId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public void setMerchOrderSn(String merchOrderSn) {
        this.merchOrderSn = merchOrderSn;
    }

    public String getMerchOrderSn() {
        return merchOrderSn;
    }

    public void setValidNum(Integer validNum) {
        this.validNum = validNum;
    }

    public Integer getValidNum() {
        return validNum;
    }
}

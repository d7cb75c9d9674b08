/*
 * Carries the parameters of a goods detail lookup: a goods id, a referrer id, a merchant serial
 * number, a store id, a promotion id and a user id. Each is a nullable wrapper that is set and
 * read with no checks.
 */
package com.ralrario.api.dto;

public class GoodsDetailDto {

    private Long id;

    private Long referrer;

    private String merchSn;
    //店铺
    private Long storeId;
    //营销活动Id;
    private Integer promId;

    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getReferrer() {
        return referrer;
    }

    public void setReferrer(Long referrer) {
        this.referrer = referrer;
    }

    public String getMerchSn() {
        return merchSn;
    }

    public void setMerchSn(String merchSn) {
        this.merchSn = merchSn;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * promId is an Integer, while every other id in this class is a Long.
     */
    public Integer getPromId() {
        return promId;
    }

    public void setPromId(Integer promId) {
        this.promId = promId;
    }
}

/*
 * Mutable serializable bean describing a store by id, name, address and third-party merchant code,
 * each stored and returned unchanged.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 门店实体
 */
public class StoreVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String storeName;//门店名称
    private String storeAddress;//门店地址
    /**
     * Same String field name and type as in ThirdMerchantBizVo and ThirdMerchExpressVo, so a store
     * can be matched to those records by this value; nothing here checks that a matching record
     * exists.
     */
    private String thirdPartyMerchCode;//第三方商户代码

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setThirdPartyMerchCode(String thirdPartyMerchCode) {
        this.thirdPartyMerchCode = thirdPartyMerchCode;
    }

    public String getThirdPartyMerchCode() {
        return thirdPartyMerchCode;
    }
}

/*
 * Mutable serializable bean pairing a third-party merchant code with one courier's code and name,
 * stored exactly as set.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 第三方商户快递配置实体
 */
public class ThirdMerchExpressVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    /**
     * Matches the merchant code field on StoreVo and ThirdMerchantBizVo by name and type; nothing
     * here enforces one courier per merchant.
     */
    private String thirdPartyMerchCode;//第三方商户代码
    /**
     * Plain string with no format check here.
     */
    private String expressCode;//快递公司编码（物流轨迹查询的ShipperCode）
    private String expressName;//快递公司名称

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setThirdPartyMerchCode(String thirdPartyMerchCode) {
        this.thirdPartyMerchCode = thirdPartyMerchCode;
    }

    public String getThirdPartyMerchCode() {
        return thirdPartyMerchCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressName() {
        return expressName;
    }
}

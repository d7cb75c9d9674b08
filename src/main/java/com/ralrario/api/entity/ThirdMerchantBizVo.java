/*
 * Mutable serializable bean naming a third-party merchant by code and name and carrying its
 * stock-sharing flag; fields start null and the accessors do no checks.
 */
package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 第三方商户实体
 */
public class ThirdMerchantBizVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String thirdPartyMerchCode;//第三方商户代码
    private String thirdPartyMerchName;//第三方商户名称
    /**
     * A string rather than a boolean; its allowed values are not defined here, so any text or null
     * is accepted and must be compared as a string.
     */
    private String isStockShare;//是否共享总仓库存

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

    public void setThirdPartyMerchName(String thirdPartyMerchName) {
        this.thirdPartyMerchName = thirdPartyMerchName;
    }

    public String getThirdPartyMerchName() {
        return thirdPartyMerchName;
    }

    public void setIsStockShare(String isStockShare) {
        this.isStockShare = isStockShare;
    }

    public String getIsStockShare() {
        return isStockShare;
    }
}

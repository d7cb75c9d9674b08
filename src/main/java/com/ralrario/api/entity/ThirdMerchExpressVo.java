package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 第三方商户快递配置实体
 */
public class ThirdMerchExpressVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String thirdPartyMerchCode;//第三方商户代码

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
}

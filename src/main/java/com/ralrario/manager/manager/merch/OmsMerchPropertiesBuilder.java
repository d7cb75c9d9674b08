/*
 * Holds the merchant name read from Spring configuration and hands it to static callers through
 * instance(), which returns null until Spring has constructed this bean.
 */
package com.ralrario.manager.manager.merch;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 商户配置（oms.merch.*）
 */
@Component
public class OmsMerchPropertiesBuilder {

    private static OmsMerchPropertiesBuilder instance;

    //商户名称，打印在小票抬头门店名之前
    @Value("${oms.merch.name}")
    private String merchName;

    public OmsMerchPropertiesBuilder() {
        // Spring injects the @Value field after this assignment, so the getter returns null during
        // construction.
        instance = this;
    }

    /**
     * 返回容器中的配置bean
     */
    public static OmsMerchPropertiesBuilder instance() {
        return instance;
    }

    public String getMerchName() {
        return merchName;
    }
}

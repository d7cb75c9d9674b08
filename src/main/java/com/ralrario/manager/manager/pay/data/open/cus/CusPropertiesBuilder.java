/*
 * Exposes the customs payment-data upload settings, read from Spring properties, to static code.
 * The constructor stores the bean in a static field and instance() hands it out. CusPayDataSender
 * reads the certificate number and upload URL from here each time it posts.
 */
package com.ralrario.manager.manager.pay.data.open.cus;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 海关支付数据上报配置（cus.*）
 */
@Component
public class CusPropertiesBuilder {

    private static CusPropertiesBuilder instance;

    //电商平台代码
    @Value("${cus.ebp-code}")
    private String ebpCode;
    //支付企业代码
    @Value("${cus.pay-code}")
    private String payCode;
    //商品展示链接地址，上报时拼接 ?id=商品id
    @Value("${cus.item-link}")
    private String itemLink;
    //收款账号
    @Value("${cus.recp-account}")
    private String recpAccount;
    //收款企业代码
    @Value("${cus.recp-code}")
    private String recpCode;
    //收款企业名称
    @Value("${cus.recp-name}")
    private String recpName;
    //签名证书编号，随签名值一起上报
    @Value("${cus.cert-no}")
    private String certNo;
    //海关支付数据上报地址
    @Value("${cus.upload-url}")
    private String uploadUrl;

    public CusPropertiesBuilder() {
        // This runs before Spring injects the @Value fields, so a getter called through instance()
        // at this point sees null. If a second bean is built, it replaces the first.
        instance = this;
    }

    /**
     * 返回容器中的配置bean
     */
    public static CusPropertiesBuilder instance() {
        // Returns null if Spring has not yet created the bean.
        return instance;
    }

    public String getEbpCode() {
        return ebpCode;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getItemLink() {
        return itemLink;
    }

    public String getRecpAccount() {
        return recpAccount;
    }

    public String getRecpCode() {
        return recpCode;
    }

    public String getRecpName() {
        return recpName;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}

/*
 * Request body for a face liveness check: the merchant and third-party merchant, the person's ID
 * card number and name, the liveness mode with its challenge data, and the recorded video.
 * FaceCheckUtil turns the whole object into JSON with fastjson and posts it, so each getter name
 * becomes a JSON key and renaming one changes what the service receives. Under fastjson's default
 * settings, fields left null are not written at all.
 */
package com.ralrario.manager.dto;

import java.io.Serializable;

/**
 * 活体检测请求
 */
public class FaceIdRequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String merchId;//商户编号
    private String merchName;//商户名称
    private String thirdPartyMerchCode;//第三方商户代码
    private String thirdPartyMerchName;//第三方商户名称
    private String idCard;//身份证号
    private String name;//姓名
    private String livenessType;//活体检测类型
    /**
     * Its form has to suit livenessType; nothing here checks that the two agree.
     */
    private String validateData;//动作顺序或数字验证码
    /**
     * Holds the whole video as Base64 text, which is about a third larger than the raw bytes: a 3
     * MB clip becomes roughly 4 MB of JSON.
     */
    private String videoBase64;//视频的BASE64值

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public String getMerchId() {
        return merchId;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public String getMerchName() {
        return merchName;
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

    public void setLivenessType(String livenessType) {
        this.livenessType = livenessType;
    }

    public String getLivenessType() {
        return livenessType;
    }

    public void setValidateData(String validateData) {
        this.validateData = validateData;
    }

    public String getValidateData() {
        return validateData;
    }

    public void setVideoBase64(String videoBase64) {
        this.videoBase64 = videoBase64;
    }

    public String getVideoBase64() {
        return videoBase64;
    }
}

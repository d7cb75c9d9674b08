/*
 * Holds the code and message of one identity-card check result as two plain string properties with
 * no validation.
 */
package com.ralrario.api.dto;

import java.io.Serializable;

/**
 * 身份证实名核验返回结果（respCode 为 0000 时核验通过）
 */
public class IdCardMsgVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private String respCode;//返回码
    private String respMessage;//返回信息

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }

    public String getRespMessage() {
        return respMessage;
    }
}

/*
 * One SMS send log row: the member it was sent to, the code, the send status and the target phone
 * number. SysSmsLogDao.querySmsCodeByUserId returns the user's latest such row, or null when the
 * user has none.
 */
package com.ralrario.manager.entity;

import java.io.Serializable;

/**
 * 短信发送记录
 */
public class SysSmsLogEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private Long userId;//会员id
    private String smsCode;//短信验证码
    /**
     * A boxed Integer that may be null; compare it with equals, not ==, since == on boxed values
     * checks identity.
     */
    private Integer sendStatus;//发送状态
    private String mobile;//接收短信的手机号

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

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}

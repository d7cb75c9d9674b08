package com.ralrario.api.entity;

import java.io.Serializable;

/**
 * 短信发送记录实体
 */
public class SmsLogVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private Long user_id;//会员id
    private String sms_code;//短信验证码
    private Integer send_status;//发送状态

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSend_status(Integer send_status) {
        this.send_status = send_status;
    }

    public Integer getSend_status() {
        return send_status;
    }
}

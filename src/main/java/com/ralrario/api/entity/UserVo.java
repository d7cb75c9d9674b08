/*
 * Serializable member record holding identity data (name, mobile, ID card number, WeChat openid),
 * the password value and registration details. LoginUserHandlerMethodArgumentResolver returns it
 * as the logged-in user, and ApiUserService builds it when registering by mobile. The accessors
 * keep values unchanged.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 会员实体
 */
public class UserVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;//主键
    private String username;//会员名称（真实姓名）
    /**
     * The setter stores exactly what it is given; ApiUserService.save passes the SHA-256
     * lower-case hex digest, not the plain password.
     */
    private String password;//会员密码
    private String mobile;//手机号
    private String idNo;//身份证号
    /**
     * Underscored field names give accessors such as getWeixin_openid and getRegister_time, so
     * bean-based mapping sees those exact property names.
     */
    private String weixin_openid;//微信openid
    /**
     * Held as a String, not a Date, so its format is whatever the caller writes.
     */
    private String lastFaceTime;//最后人脸识别时间
    private Date register_time;//注册时间

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setWeixin_openid(String weixin_openid) {
        this.weixin_openid = weixin_openid;
    }

    public String getWeixin_openid() {
        return weixin_openid;
    }

    public void setLastFaceTime(String lastFaceTime) {
        this.lastFaceTime = lastFaceTime;
    }

    public String getLastFaceTime() {
        return lastFaceTime;
    }

    public void setRegister_time(Date register_time) {
        this.register_time = register_time;
    }

    public Date getRegister_time() {
        return register_time;
    }
}

/*
 * Mutable serializable bean pairing a Long user id with a token string and its expiry and update
 * times; it has no separate id field.
 */
package com.ralrario.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户Token（表 mall_user_token）
 */
public class TokenEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    //用户ID
    private Long userId;
    //token
    private String token;
    //过期时间
    private Date expireTime;
    //更新时间
    private Date updateTime;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    /**
     * Stores the Date as passed; nothing in this class compares it with the current time, so an
     * expired token is still returned unchanged.
     */
    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

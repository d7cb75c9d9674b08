package com.ralrario.api.dao;

import com.ralrario.api.entity.TokenEntity;

import org.apache.ibatis.annotations.Param;

/**
 * ApiTokenMapper ( 用户Token表 mall_user_token ); does not extend BaseDao.
 */
public interface ApiTokenMapper {

    /**
     * Single-row lookup by token (unique); null when the token is unknown.
     */
    TokenEntity queryByToken(@Param("token") String token);
}

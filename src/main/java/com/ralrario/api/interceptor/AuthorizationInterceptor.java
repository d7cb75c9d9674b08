/*
 * Spring MVC interceptor that decides whether a request to a controller method may go on. It reads
 * a token from the header or the parameter, checks it against the token table and the expiry time,
 * and on success puts the user id in a request attribute. LoginUserHandlerMethodArgumentResolver
 * later reads that attribute. Without a valid token, only methods marked @IgnoreAuth go through.
 * Other requests get a 401 JSON reply and their handler is never called.
 */
package com.ralrario.api.interceptor;

import com.alibaba.fastjson.JSONObject;
import com.ralrario.api.annotation.IgnoreAuth;
import com.ralrario.api.dao.ApiTokenMapper;
import com.ralrario.api.entity.TokenEntity;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 权限(Token)验证：/api/** 的接口除标注 @IgnoreAuth 的以外都需要有效的 token
 * （请求头 token，没有时取请求参数 token）；验证通过后把用户id放入请求属性 userId。
 * 标注 @IgnoreAuth 的接口带有有效 token 时同样设置 userId。
 */
@Component
public class AuthorizationInterceptor implements HandlerInterceptor {

    //请求属性：登录用户id
    public static final String LOGIN_USER_KEY = "userId";
    //token 的请求头/请求参数名
    private static final String LOGIN_TOKEN_KEY = "token";

    @Autowired
    private ApiTokenMapper apiTokenMapper;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws IOException {
        // Handlers that are not controller methods, such as static resources, have no annotation
        // to check and pass through untouched.
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        // This reads the annotation on the method only, so an @IgnoreAuth placed on a controller
        // class has no effect here.
        boolean ignoreAuth = ((HandlerMethod) handler).hasMethodAnnotation(IgnoreAuth.class);

        // The token is checked before the annotation so that open endpoints still see userId when
        // the caller is logged in.
        TokenEntity tokenEntity = findValidToken(getToken(request));
        if (tokenEntity != null) {
            request.setAttribute(LOGIN_USER_KEY, tokenEntity.getUserId());
            return true;
        }
        if (ignoreAuth) {
            return true;
        }
        // The response body is written before returning false, because Spring sends nothing itself
        // once preHandle refuses.
        refuse(response);
        return false;
    }

    /**
     * A blank or whitespace header falls back to the parameter, and the result is trimmed: a
     * header of "  ab1 " gives "ab1"; blank in both places gives null.
     */
    private String getToken(HttpServletRequest request) {
        String token = request.getHeader(LOGIN_TOKEN_KEY);
        if (token == null || token.trim().isEmpty()) {
            token = request.getParameter(LOGIN_TOKEN_KEY);
        }
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        return token.trim();
    }

    /**
     * 查询 token；不存在、已过期（或没有过期时间）时返回 null
     */
    private TokenEntity findValidToken(String token) {
        if (token == null) {
            return null;
        }
        TokenEntity tokenEntity = apiTokenMapper.queryByToken(token);
        // A row without a userId is treated as no token, so the userId attribute is never set to
        // null.
        if (tokenEntity == null || tokenEntity.getUserId() == null) {
            return null;
        }
        Date expireTime = tokenEntity.getExpireTime();
        // An expiry time equal to the current millisecond still passes; only times strictly in the
        // past are rejected.
        if (expireTime == null || expireTime.getTime() < System.currentTimeMillis()) {
            return null;
        }
        return tokenEntity;
    }

    private void refuse(HttpServletResponse response) throws IOException {
        // Passing true makes the JSON object keep insertion order, so the body reads errno first,
        // then errmsg.
        JSONObject body = new JSONObject(true);
        body.put("errno", 401);
        body.put("errmsg", "请先登录");
        // Status and headers are set before the writer is fetched, because they may be ignored
        // once the body starts being written.
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(body.toJSONString());
        response.getWriter().flush();
    }
}

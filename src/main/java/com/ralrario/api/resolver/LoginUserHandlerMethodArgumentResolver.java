/*
 * Argument resolver that gives controller parameters marked @LoginUser, and typed to accept a
 * UserVo, the current user. It takes the userId that AuthorizationInterceptor stored on the
 * request and loads that user through ApiUserMapper. It returns null when no valid token was given
 * or when no row matches.
 */
package com.ralrario.api.resolver;

import com.ralrario.api.annotation.LoginUser;
import com.ralrario.api.dao.ApiUserMapper;
import com.ralrario.api.entity.UserVo;
import com.ralrario.api.interceptor.AuthorizationInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 给标注 @LoginUser 的 UserVo 参数注入当前登录用户（按请求属性 userId 查询；未登录时为 null）
 */
@Component
public class LoginUserHandlerMethodArgumentResolver implements HandlerMethodArgumentResolver {

    @Autowired
    private ApiUserMapper apiUserMapper;

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        // isAssignableFrom also accepts parameters declared as a supertype of UserVo, such as
        // Object or Serializable, not only UserVo itself.
        return parameter.hasParameterAnnotation(LoginUser.class)
                && parameter.getParameterType().isAssignableFrom(UserVo.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer container,
                                  NativeWebRequest request, WebDataBinderFactory factory) {
        Object userId = request.getAttribute(AuthorizationInterceptor.LOGIN_USER_KEY, RequestAttributes.SCOPE_REQUEST);
        // This is the path for @IgnoreAuth endpoints called without a valid token, so such
        // handlers must allow a null user.
        if (userId == null) {
            return null;
        }
        // Any Number becomes a long (Integer 7 gives 7L). Any other value is parsed from its text
        // ("42" gives 42L), and a non-numeric text throws NumberFormatException.
        Long id = userId instanceof Number ? ((Number) userId).longValue() : Long.valueOf(userId.toString());
        // 以 Object 传参，调用 BaseDao.queryObject(Object)
        Object key = id;
        return apiUserMapper.queryObject(key);
    }
}

/*
 * Base for the API controllers. It reads the current request through an injected
 * HttpServletRequest, which Spring supplies as a request-scoped proxy, and it builds the common
 * reply map with errno, errmsg and data. getJsonRequest consumes the body stream, so it can be
 * used only once per request. getStoreId and getMerchSn share the same lookup: the parameter
 * first, then the header, and a blank value counts as absent.
 */
package com.ralrario.api.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.common.primitives.Longs;
import com.ralrario.api.interceptor.AuthorizationInterceptor;
import com.ralrario.common.utils.RRException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StreamUtils;

/**
 * 接口控制器基类：请求数据读取与统一的返回格式 {errno, errmsg, data}（errno 0 成功，400 失败）
 */
public abstract class ApiBaseAction {

    /**
     * 日志
     */
    protected Log logger = LogFactory.getLog(getClass());

    //当前请求（请求作用域代理）
    @Autowired
    private HttpServletRequest request;

    /**
     * 请求体解析为 JSON 对象；没有请求体时为空对象。请求体只能读取一次
     */
    public JSONObject getJsonRequest() {
        try {
            // copyToString reads the whole body as UTF-8. When parseObject yields null, the next
            // line returns an empty object in its place.
            JSONObject json = JSON.parseObject(StreamUtils.copyToString(request.getInputStream(), StandardCharsets.UTF_8));
            return json == null ? new JSONObject() : json;
        } catch (IOException | JSONException e) {
            // Read failures and malformed JSON both become RRException, which RRExceptionHandler
            // turns into an R reply with code 500.
            throw new RRException("请求数据不是有效的JSON对象");
        }
    }

    /**
     * 当前登录用户id（AuthorizationInterceptor 设置的请求属性 userId）；未登录时为 null
     */
    public Long getUserId() {
        // The cast expects the interceptor to store a Long. If the attribute was never set, the
        // result is null.
        return (Long) request.getAttribute(AuthorizationInterceptor.LOGIN_USER_KEY);
    }

    /**
     * 门店id：请求参数 storeId，没有时取请求头 storeId；没有或不是数字时为 null
     */
    public Long getStoreId() {
        String storeId = getParameterOrHeader("storeId");
        // Longs.tryParse returns null instead of throwing. For example, "42" gives 42, while "12a"
        // gives null.
        return storeId == null ? null : Longs.tryParse(storeId);
    }

    /**
     * 商户编号：请求参数 merchSn，没有时取请求头 merchSn
     */
    public String getMerchSn() {
        return getParameterOrHeader("merchSn");
    }

    /**
     * 返回数据
     *
     * @param errno  0 成功，400 失败
     * @param errmsg 提示信息
     * @param data   数据
     */
    public Object toResponsObject(int errno, String errmsg, Object data) {
        // A HashMap is used, so the key order in the serialized reply is not fixed.
        Map<String, Object> obj = new HashMap<>();
        obj.put("errno", errno);
        obj.put("errmsg", errmsg);
        obj.put("data", data);
        return obj;
    }

    /**
     * 成功（errno 0，errmsg 执行成功）
     */
    public Object toResponsSuccess(Object data) {
        return toResponsObject(0, "执行成功", data);
    }

    /**
     * 成功，带提示信息
     */
    public Object toResponsMsgSuccess(String msg) {
        // data is an empty string here, whereas toResponsFail passes null.
        return toResponsObject(0, msg, "");
    }

    /**
     * 失败（errno 400）
     */
    public Object toResponsFail(String msg) {
        return toResponsObject(400, msg, null);
    }

    private String getParameterOrHeader(String name) {
        // trimToNull turns a missing or whitespace-only value into null, so a blank parameter
        // falls through to the header. For example, ?storeId= together with the header storeId: 7
        // yields "7".
        String value = StringUtils.trimToNull(request.getParameter(name));
        return value != null ? value : StringUtils.trimToNull(request.getHeader(name));
    }
}

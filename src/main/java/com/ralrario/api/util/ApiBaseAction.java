package com.ralrario.api.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralrario.common.utils.RRException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 接口控制器基类：请求数据读取与统一的返回格式 {errno, errmsg, data}（errno 0 成功，400 失败）
 */
public abstract class ApiBaseAction {

    //请求属性：登录用户id（由 AuthorizationInterceptor 设置）
    private static final String ATTR_USER_ID = "userId";
    //请求属性：已解析的请求体 JSON
    private static final String ATTR_JSON_REQUEST = ApiBaseAction.class.getName() + ".JSON_REQUEST";

    /**
     * 日志
     */
    protected Log logger = LogFactory.getLog(getClass());

    //当前请求（请求作用域代理）
    @Autowired
    private HttpServletRequest request;

    /**
     * 请求体解析为 JSON 对象；没有请求体时为空对象
     */
    public JSONObject getJsonRequest() {
        Object cached = request.getAttribute(ATTR_JSON_REQUEST);
        if (cached instanceof JSONObject) {
            return (JSONObject) cached;
        }
        String body = readBody();
        JSONObject json;
        if (body == null || body.trim().isEmpty()) {
            json = new JSONObject();
        } else {
            try {
                json = JSON.parseObject(body);
            } catch (JSONException | ClassCastException e) {
                throw new RRException("请求数据不是有效的JSON对象");
            }
            if (json == null) {
                json = new JSONObject();
            }
        }
        request.setAttribute(ATTR_JSON_REQUEST, json);
        return json;
    }

    /**
     * 当前登录用户id；未登录时为 null
     */
    public Long getUserId() {
        return toLong(request.getAttribute(ATTR_USER_ID));
    }

    /**
     * 门店id：请求参数 storeId，没有时取请求头 storeId；没有或不是数字时为 null
     */
    public Long getStoreId() {
        return toLong(getParameterOrHeader("storeId"));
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
        return toResponsObject(0, msg, "");
    }

    /**
     * 失败（errno 400）
     */
    public Object toResponsFail(String msg) {
        return toResponsObject(400, msg, null);
    }

    private String getParameterOrHeader(String name) {
        String value = request.getParameter(name);
        if (value == null || value.trim().isEmpty()) {
            value = request.getHeader(name);
        }
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return value.trim();
    }

    private static Long toLong(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = value.toString().trim();
        if (!text.matches("-?\\d{1,18}")) {
            return null;
        }
        return Long.valueOf(text);
    }

    private String readBody() {
        try (InputStream in = request.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            String encoding = request.getCharacterEncoding();
            return encoding == null ? out.toString(StandardCharsets.UTF_8.name()) : out.toString(encoding);
        } catch (IOException e) {
            throw new RRException("读取请求数据失败");
        }
    }
}

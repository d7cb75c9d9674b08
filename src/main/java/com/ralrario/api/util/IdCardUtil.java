/*
 * Checks an ID number and a name against an external service whose address comes from the property
 * idcard.check-url. Spring calls the instance setter, which stores the address in a static field
 * so that the static checkIdCard can read it. Transport failures and replies without a respCode
 * both become RRException. A reply with any respCode, whether it signals a match or not, is
 * returned to the caller as text.
 */
package com.ralrario.api.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrario.common.utils.HttpUtil;
import com.ralrario.common.utils.RRException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 身份证实名校验：调用身份证校验服务（设置 idcard.check-url）
 */
@Component
public class IdCardUtil {

    private static final Log logger = LogFactory.getLog(IdCardUtil.class);

    //身份证校验服务地址
    private static String checkUrl;

    /**
     * Setter injection into a static field: the bean instance exists only to hand over this value,
     * and it must be created before checkIdCard is called.
     */
    @Value("${idcard.check-url}")
    void setCheckUrl(String url) {
        IdCardUtil.checkUrl = url;
    }

    /**
     * 校验身份证号与姓名是否一致：POST JSON {"idNo":…,"name":…}
     *
     * @param idNo 身份证号
     * @param name 姓名
     * @return 校验服务返回的 JSON 文本（含 respCode、respMessage，respCode 为 "0000" 表示一致）
     */
    public static String checkIdCard(String idNo, String name) {
        if (checkUrl == null || checkUrl.trim().isEmpty()) {
            throw new RRException("身份证校验服务地址未配置");
        }
        JSONObject body = new JSONObject();
        body.put("idNo", idNo);
        body.put("name", name);
        String answer;
        try {
            // HttpUtil.post reports a non-2xx status, I/O errors and interruption all as
            // IllegalStateException, so this one catch covers every transport failure.
            answer = HttpUtil.post(checkUrl.trim(), "application/json;charset=UTF-8", body.toJSONString());
        } catch (IllegalStateException e) {
            logger.error("身份证校验服务调用失败", e);
            throw new RRException("身份证校验服务调用失败");
        }
        // 答复须是带 respCode 的 JSON 对象
        if (!hasRespCode(answer)) {
            logger.error("身份证校验服务返回: " + answer);
            throw new RRException("身份证校验服务异常");
        }
        return answer;
    }

    private static boolean hasRespCode(String answer) {
        if (answer == null || answer.trim().isEmpty()) {
            return false;
        }
        try {
            Object json = JSON.parse(answer);
            // A JSON array or a bare string parses without error but is not a JSONObject, so it
            // fails this test. A respCode whose value is JSON null also reads as null and fails.
            return json instanceof JSONObject && ((JSONObject) json).get("respCode") != null;
        } catch (RuntimeException e) {
            // fastjson parse errors are runtime exceptions, so any unparsable reply counts as
            // having no respCode.
            return false;
        }
    }
}

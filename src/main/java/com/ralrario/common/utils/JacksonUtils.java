/*
 * Holds one preconfigured Jackson ObjectMapper and wraps its two conversions. Writing throws
 * IllegalArgumentException on failure. Reading returns null for blank or unparsable text, so
 * callers of fromStringJson must treat null as "no value".
 */
package com.ralrario.common.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Jackson JSON 工具
 */
public class JacksonUtils {

    private static final Log logger = LogFactory.getLog(JacksonUtils.class);

    //共用的 ObjectMapper（配置完成后线程安全），忽略未知属性
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtils() {
    }

    /**
     * 共用的 ObjectMapper
     */
    public static ObjectMapper objectMapper() {
        // Returns the shared instance, so any reconfiguration made through it changes the
        // behaviour of every other caller.
        return OBJECT_MAPPER;
    }

    /**
     * 对象转 JSON 文本
     *
     * @param object 对象
     * @return JSON 文本
     */
    public static String toJson(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            // getOriginalMessage leaves out Jackson's location details, which the attached cause
            // still carries.
            throw new IllegalArgumentException("对象转JSON失败: " + e.getOriginalMessage(), e);
        }
    }

    /**
     * JSON 文本转对象
     *
     * @param json  JSON 文本
     * @param clazz 目标类型
     * @return 对象；文本为空或无法解析时返回 null
     */
    public static <T> T fromStringJson(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            // Unknown properties are skipped because of the mapper setting, so {"a":1,"extra":2}
            // still maps onto a class that has only the property a.
            return OBJECT_MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            logger.error("JSON解析失败: " + e.getOriginalMessage());
            // A parse failure returns null just as empty input does, so the caller cannot tell the
            // two cases apart.
            return null;
        }
    }
}

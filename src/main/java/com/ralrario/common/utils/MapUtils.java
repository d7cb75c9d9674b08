package com.ralrario.common.utils;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 从 Map 中按类型取值（Map 或值为 null 时返回 null）
 */
public class MapUtils {

    private MapUtils() {
    }

    /**
     * 取文本值
     *
     * @param key 键
     * @param map Map（含 json-lib 的 JSONObject）
     * @return 值的文本
     */
    public static String getString(String key, Map map) {
        Object value = getValue(key, map);
        return value == null ? null : value.toString();
    }

    /**
     * 取 Long 值
     *
     * @param key 键
     * @param map Map
     * @return Long 值；空文本返回 null
     */
    public static Long getLong(String key, Map map) {
        Object value = getValue(key, map);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            // Fractions are truncated, e.g. 2.9 becomes 2.
            return ((Number) value).longValue();
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        // Non-numeric text such as "1.0" or "abc" throws NumberFormatException; it does not return
        // null.
        return Long.valueOf(text);
    }

    /**
     * 取 BigDecimal 值
     *
     * @param key 键
     * @param map Map
     * @return BigDecimal 值；空文本返回 null
     */
    public static BigDecimal getBigDecimal(String key, Map map) {
        Object value = getValue(key, map);
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            // Other numbers go through toString, e.g. Double 0.1 becomes "0.1" rather than its
            // binary expansion.
            return (BigDecimal) value;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        return new BigDecimal(text);
    }

    private static Object getValue(String key, Map map) {
        if (map == null) {
            return null;
        }
        Object value = map.get(key);
        // json-lib 的 JSONNull 与 null 相等（equals(null) 为 true），按 null 处理
        if (value == null || value.equals(null)) {
            return null;
        }
        return value;
    }
}

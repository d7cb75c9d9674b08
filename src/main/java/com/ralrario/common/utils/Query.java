/*
 * Copies the request parameters and turns page and limit (or size) into the values used for
 * paging. Missing, non-numeric or non-positive values fall back to page 1 and limit 10, and offset
 * is the number of rows to skip.
 */
package com.ralrario.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分页查询参数：复制全部参数，并把 page（页码，从1开始）/ limit（每页条数）换算为
 * offset（跳过的条数）和 limit，供 mapper XML 中的 limit #{offset}, #{limit} 使用
 */
public class Query extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    //默认页码
    private static final int DEFAULT_PAGE = 1;
    //默认每页条数
    private static final int DEFAULT_LIMIT = 10;

    public Query(Map<String, Object> params) {
        if (params != null) {
            this.putAll(params);
        }
        int page = toPositiveInt(this.get("page"), DEFAULT_PAGE);
        // When the limit key exists, it wins over size even if its value is null or invalid; that
        // value then falls back to 10 rather than trying size.
        Object limitValue = this.containsKey("limit") ? this.get("limit") : this.get("size");
        int limit = toPositiveInt(limitValue, DEFAULT_LIMIT);
        this.put("page", page);
        this.put("limit", limit);
        // Example: page 3 with limit 20 gives offset (3 − 1) × 20 = 40.
        this.put("offset", (page - 1) * limit);
    }

    private static int toPositiveInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        int result;
        if (value instanceof Number) {
            result = ((Number) value).intValue();
        } else {
            String text = value.toString().trim();
            // Only one to nine digits pass, so "-5", "2.5" and "" return the default, and parseInt
            // cannot overflow.
            if (!text.matches("\\d{1,9}")) {
                return defaultValue;
            }
            result = Integer.parseInt(text);
        }
        // Zero and negative values, such as page 0, fall back to the default. Numbers are
        // truncated by intValue, so 2.9 becomes 2.
        return result > 0 ? result : defaultValue;
    }
}

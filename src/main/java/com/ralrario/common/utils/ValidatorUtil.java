package com.ralrario.common.utils;

import com.google.common.collect.ImmutableBiMap;

import java.util.Map;

/**
 * 参数校验
 */
public class ValidatorUtil {

    private ValidatorUtil() {
    }

    /**
     * 非空校验：按 fields 的顺序检查 params 中对应的值
     *
     * @param fields 字段名 -> 字段说明
     * @param params 参数
     * @return 第一个为空的字段返回 R.error("字段说明不能为空")；全部不为空时返回 R.ok()（code 0）
     */
    public static R isEmpty(ImmutableBiMap fields, Map<String, Object> params) {
        if (fields == null) {
            return R.ok();
        }
        // Fields are checked in the map's order, and only the first empty field is reported.
        for (Object entryObject : fields.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObject;
            // Keys are looked up by their String form. A value that is missing, null or only
            // whitespace fails.
            Object value = params == null ? null : params.get(String.valueOf(entry.getKey()));
            if (value == null || value.toString().trim().isEmpty()) {
                return R.error(entry.getValue() + "不能为空");
            }
        }
        return R.ok();
    }
}

package com.ralrario.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * 是否为 null 或空字符串（只含空白也视为空）
     *
     * @param str 字符串
     * @return true：为空
     */
    public static boolean isNullOrEmpty(String str) {
        // trim removes only characters up to U+0020, so a full-width space counts as content.
        return str == null || str.trim().isEmpty();
    }

    /**
     * 是否不为空
     *
     * @param str 字符串
     * @return true：不为空
     */
    public static boolean isNotEmpty(String str) {
        return !isNullOrEmpty(str);
    }
}

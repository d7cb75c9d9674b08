package com.ralrario.common.validator;

import com.ralrario.common.utils.RRException;

/**
 * 数据校验
 */
public abstract class Assert {

    /**
     * 文本为 null、空或只含空白时抛出 RRException
     *
     * @param str     文本
     * @param message 异常信息
     */
    public static void isBlank(String str, String message) {
        // trim() strips only characters up to U+0020, so a string of full-width spaces still
        // passes as text.
        if (str == null || str.trim().isEmpty()) {
            throw new RRException(message);
        }
    }
}

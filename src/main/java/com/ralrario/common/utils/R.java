package com.ralrario.common.utils;

import java.util.HashMap;

/**
 * 返回数据：code 为 0 表示成功，msg 为提示信息
 */
public class R extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    private R(int code, String msg) {
        super.put("code", code);
        super.put("msg", msg);
    }

    /**
     * 成功
     */
    public static R ok() {
        return new R(0, "success");
    }

    /**
     * 失败（code 500）
     *
     * @param msg 错误信息
     */
    public static R error(String msg) {
        return new R(500, msg);
    }
}

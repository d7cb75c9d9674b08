/*
 * Unchecked exception carrying a message and the fixed code 500, which RRExceptionHandler copies
 * into its reply.
 */
package com.ralrario.common.utils;

/**
 * 自定义异常：由 RRExceptionHandler 转换为 R（code 500）返回
 */
public class RRException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    //错误码
    private final int code = 500;

    public RRException(String msg) {
        super(msg);
    }

    public int getCode() {
        return code;
    }
}

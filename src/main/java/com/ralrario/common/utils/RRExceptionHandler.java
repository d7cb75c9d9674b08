/*
 * Catches any RRException thrown by a controller, logs it with its stack trace, and replies with
 * an R that carries the exception's message and code.
 */
package com.ralrario.common.utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 异常处理器：RRException 以 R（code 500，msg 为异常信息）返回，HTTP 状态 200
 */
@RestControllerAdvice
public class RRExceptionHandler {

    private final Log logger = LogFactory.getLog(getClass());

    /**
     * 处理自定义异常
     */
    @ExceptionHandler(RRException.class)
    public R handleRRException(RRException e) {
        logger.error(e.getMessage(), e);
        R r = R.error(e.getMessage());
        // Replaces the 500 set by R.error with the value from getCode, so the reply carries the
        // exception's own code.
        r.put("code", e.getCode());
        return r;
    }
}

/*
 * Shared BigDecimal constants. ONE_HUNDRED converts yuan to fen, for example 12.34 × 100 = 1234.
 */
package com.ralrario.common.utils;

import java.math.BigDecimal;

/**
 * 常量
 */
public class Constant {

    /**
     * 100（元与分的换算）
     */
    public static final BigDecimal ONE_HUNDRED = new BigDecimal("100");

    /**
     * 0
     */
    public static final BigDecimal ZERO = BigDecimal.ZERO;

    private Constant() {
    }
}

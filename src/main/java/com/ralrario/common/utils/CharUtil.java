/*
 * Produces random strings of letters and digits from a shared SecureRandom.
 */
package com.ralrario.common.utils;

import java.security.SecureRandom;

/**
 * 随机字符
 */
public class CharUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private CharUtil() {
    }

    /**
     * 获取由字母和数字组成的随机字符串
     *
     * @param length 长度
     * @return 随机字符串
     */
    public static String getRandomString(int length) {
        // A negative length gives an empty string: the capacity is clamped at zero and the loop
        // never runs.
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 characters in CHARS.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

/*
 * Builds order numbers from the local time to the millisecond, followed by six random digits.
 */
package com.ralrario.api.util;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公共工具
 */
public class CommonUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CommonUtil() {
    }

    /**
     * 生成订单号：yyyyMMddHHmmssSSS 时间数字加6位随机数字
     *
     * @return 订单号文本（23位数字）
     */
    public static String generateOrderNumber() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // %06d pads the draw from 0 to 999999, so 42 becomes 000042 and the total length stays at
        // 23.
        return time + String.format("%06d", RANDOM.nextInt(1000000));
    }
}

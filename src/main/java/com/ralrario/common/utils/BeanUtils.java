package com.ralrario.common.utils;

/**
 * Bean 属性复制
 */
public class BeanUtils {

    private BeanUtils() {
    }

    /**
     * 把source中可读的属性复制到target中同名且可写的属性（类型需可赋值）
     *
     * @param source 源对象
     * @param target 目标对象
     */
    public static void copyProperties(Object source, Object target) {
        // The copy is shallow: nested objects are shared, and null source values overwrite the
        // target.
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}

/*
 * Converts a bean into a LinkedHashMap keyed by JavaBean property name, using java.beans
 * introspection.
 */
package com.ralrario.common.utils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bean 与 Map 转换
 */
public class MapBeanUtil {

    private MapBeanUtil() {
    }

    /**
     * 把 Bean 的可读属性放入 Map（属性名为 key，值为 null 的属性也放入）
     *
     * @param bean 对象，为 null 时返回空 Map
     * @return 属性 Map
     */
    public static Map<String, Object> fromObject(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        try {
            // Stopping the introspection at Object.class leaves out getClass, so the map has no
            // "class" entry.
            BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass(), Object.class);
            for (PropertyDescriptor descriptor : beanInfo.getPropertyDescriptors()) {
                Method getter = descriptor.getReadMethod();
                // Write-only properties have no getter and are skipped.
                if (getter == null) {
                    continue;
                }
                // Lets the getters of non-public bean classes be called through reflection.
                getter.setAccessible(true);
                // Null property values are kept as entries, not dropped.
                map.put(descriptor.getName(), getter.invoke(bean));
            }
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            // A getter that throws ends the whole conversion, with the original cause attached.
            throw new IllegalStateException("读取对象属性失败: " + bean.getClass().getName(), e);
        }
        return map;
    }
}

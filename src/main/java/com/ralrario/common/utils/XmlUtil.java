package com.ralrario.common.utils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML 工具
 */
public class XmlUtil {

    private XmlUtil() {
    }

    /**
     * 解析 XML 文本（如 &lt;xml&gt;&lt;return_code&gt;&lt;![CDATA[SUCCESS]]&gt;&lt;/return_code&gt;&lt;/xml&gt;）为对象：
     * 根元素的每个子元素按同名字段赋值（有 setter 时通过 setter），文本按字段类型转换；
     * 没有同名字段或字段类型不是文本/数值/布尔的元素忽略。禁止 DOCTYPE 与外部实体。
     *
     * @param xml   XML 文本
     * @param clazz 对象类型，需有无参构造方法
     * @return clazz 的实例；xml 为空时返回 null
     */
    public static Object xmlStrToBean(String xml, Class clazz) {
        if (xml == null || xml.trim().isEmpty()) {
            return null;
        }
        Document document = parse(xml);
        Object bean;
        try {
            bean = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("无法创建对象: " + clazz.getName(), e);
        }
        NodeList children = document.getDocumentElement().getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element element = (Element) node;
            String name = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
            Field field = findField(clazz, name);
            if (field == null) {
                continue;
            }
            setValue(bean, field, convert(element.getTextContent(), field.getType()));
        }
        return bean;
    }

    private static Document parse(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 解析错误以异常抛出，不打印到标准错误输出
            builder.setErrorHandler(new DefaultHandler() {
                @Override
                public void error(SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException("XML解析失败: " + e.getMessage(), e);
        }
    }

    private static Field findField(Class<?> clazz, String name) {
        for (Class<?> type = clazz; type != null && type != Object.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    return field;
                }
                return null;
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            }
        }
        return null;
    }

    private static void setValue(Object bean, Field field, Object value) {
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        String name = field.getName();
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            try {
                Method setter = bean.getClass().getMethod(setterName, field.getType());
                setter.invoke(bean, value);
                return;
            } catch (NoSuchMethodException e) {
                // 没有 setter，直接给字段赋值
            }
            field.setAccessible(true);
            field.set(bean, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("字段赋值失败: " + name, e);
        }
    }

    private static Object convert(String text, Class<?> type) {
        if (type == String.class || type == Object.class) {
            return text;
        }
        String value = text == null ? "" : text.trim();
        if (value.isEmpty()) {
            return null;
        }
        try {
            if (type == Integer.class || type == int.class) {
                return Integer.valueOf(value);
            }
            if (type == Long.class || type == long.class) {
                return Long.valueOf(value);
            }
            if (type == BigDecimal.class) {
                return new BigDecimal(value);
            }
            if (type == BigInteger.class) {
                return new BigInteger(value);
            }
            if (type == Double.class || type == double.class) {
                return Double.valueOf(value);
            }
            if (type == Float.class || type == float.class) {
                return Float.valueOf(value);
            }
            if (type == Short.class || type == short.class) {
                return Short.valueOf(value);
            }
            if (type == Boolean.class || type == boolean.class) {
                return Boolean.valueOf(value);
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("无法把 \"" + value + "\" 转换为 " + type.getSimpleName(), e);
        }
        // 其他类型的字段不赋值
        return null;
    }
}

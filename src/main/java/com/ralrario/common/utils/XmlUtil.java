/*
 * Maps a flat XML document onto a bean by calling a String setter named after each child element
 * of the root. The parser refuses any DOCTYPE and external entities. Every parse, construction or
 * reflection failure is rethrown as IllegalArgumentException.
 */
package com.ralrario.common.utils;

import java.io.StringReader;
import java.lang.reflect.Method;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML 工具
 */
public class XmlUtil {

    private XmlUtil() {
    }

    /**
     * 解析 XML 文本（如 &lt;xml&gt;&lt;return_code&gt;&lt;![CDATA[SUCCESS]]&gt;&lt;/return_code&gt;&lt;/xml&gt;）为对象：
     * 根元素的每个子元素的文本通过同名字段的 setter（参数为 String）赋值，没有该 setter 的元素忽略。
     * 禁止 DOCTYPE 与外部实体。
     *
     * @param xml   XML 文本
     * @param clazz 对象类型，需有无参构造方法
     * @return clazz 的实例；xml 为空时返回 null
     */
    public static Object xmlStrToBean(String xml, Class clazz) {
        if (xml == null || xml.trim().isEmpty()) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Any DOCTYPE makes the parse fail, so no entity can be declared at all. The settings
            // after it add further limits on external entities.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 格式错误以异常抛出，不打印到标准错误输出
            builder.setErrorHandler(new DefaultHandler());
            Node root = builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
            // Needs a no-argument constructor that can be reached; otherwise the catch below turns
            // the failure into IllegalArgumentException.
            Object bean = clazz.getDeclaredConstructor().newInstance();
            // Only direct children of the root are visited. Whitespace, text and comment nodes
            // between them are skipped.
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                String name = node.getNodeName();
                try {
                    // Only the first letter is uppercased and the rest of the name is kept, so the
                    // element return_code looks for setReturn_code(String).
                    Method setter = clazz.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), String.class);
                    // getTextContent includes CDATA and any nested element text, so
                    // <![CDATA[SUCCESS]]> sets "SUCCESS".
                    setter.invoke(bean, node.getTextContent());
                } catch (NoSuchMethodException e) {
                    // 没有对应字段的元素忽略
                }
            }
            return bean;
        } catch (Exception e) {
            // Setter exceptions also land here, wrapped in InvocationTargetException, because only
            // NoSuchMethodException is caught inside the loop.
            throw new IllegalArgumentException("XML解析失败: " + e.getMessage(), e);
        }
    }
}

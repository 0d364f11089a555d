/*
 * Stand-in for com.common.android.utils.util.XmlUtil (a small XML-to-bean helper library that is not
 * served here). parse(...) walks an XmlResourceParser, builds one bean per item element and fills its
 * fields by reflection from the text of the child elements, converting to String, boolean or int.
 */
package com.common.android.utils.util;

import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XmlUtil {

    /**
     * @param parser  the XML to read (closed when done)
     * @param clazz   bean class, needs a no-arg constructor
     * @param fields  field names, fields.get(i) is filled from the element named nodes.get(i)
     * @param nodes   child element names
     * @param itemTag the element that makes one bean
     * @return the beans in document order, or null on a parse, conversion or reflection error
     */
    public static <T> List<T> parse(XmlResourceParser parser, Class<T> clazz, List<String> fields,
                                    List<String> nodes, String itemTag) {
        List<T> list = new ArrayList<>();
        try {
            T current = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (itemTag.equals(name)) {
                        current = clazz.getDeclaredConstructor().newInstance();
                    } else if (current != null) {
                        int index = nodes.indexOf(name);
                        if (index >= 0 && index < fields.size()) {
                            // nextText leaves the parser on this element's END_TAG
                            setField(current, fields.get(index), parser.nextText());
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && itemTag.equals(parser.getName())) {
                    if (current != null) {
                        list.add(current);
                        current = null;
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException | ReflectiveOperationException | NumberFormatException e) {
            return null;
        } finally {
            parser.close();
        }
        return list;
    }

    private static void setField(Object bean, String fieldName, String text)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = findField(bean.getClass(), fieldName);
        field.setAccessible(true);
        Class<?> type = field.getType();
        String value = text == null ? "" : text.trim();
        if (type == String.class) {
            field.set(bean, value);
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(bean, Boolean.parseBoolean(value));
        } else if (type == int.class || type == Integer.class) {
            field.set(bean, Integer.parseInt(value));
        } else {
            throw new IllegalAccessException("Unsupported field type " + type.getName() + " of " + fieldName);
        }
    }

    private static Field findField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}

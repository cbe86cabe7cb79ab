/*
 * Copies beans by reflection and offers small string helpers. copyObjProperties walks src's public
 * methods and turns each getter into a property name through propertyOf. It then looks up a
 * matching setter on dest through setterOf and invokes it. boxed lets a primitive getter feed a
 * wrapper setter and the reverse. isMobile checks a precompiled pattern, and encode prepares one
 * URL path segment.
 */
package cn.ixlavik.lib.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class LazyUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Copies every bean property src can read and dest can write under the same name (inherited
     * ones too), null values included. A null src copies nothing.
     */
    public static void copyObjProperties(Object src, Object dest) {
        if (src == null || dest == null) {
            return;
        }
        // getMethods lists public methods only, inherited ones included, so a getter that is not
        // public is never copied.
        for (Method getter : src.getClass().getMethods()) {
            String property = propertyOf(getter);
            if (property == null) {
                continue;
            }
            // Matched by name and by the getter's return type; for example, getAge() returning int
            // pairs with setAge(Integer).
            Method setter = setterOf(dest.getClass(), property, getter.getReturnType());
            if (setter == null) {
                continue;
            }
            try {
                Object value = getter.invoke(src);
                // Invoking a primitive setter with null would throw IllegalArgumentException, so
                // such a value leaves dest's field unchanged.
                if (value == null && setter.getParameterTypes()[0].isPrimitive()) {
                    continue;
                }
                setter.invoke(dest, value);
            } catch (ReflectiveOperationException e) {
                // A getter or setter that throws ends the copy partway; properties set before it
                // stay set.
                throw new IllegalStateException("cannot copy property " + property, e);
            }
        }
    }

    /** "userId" for getUserId(), "ok" for isOk() (boolean only), else null. */
    private static String propertyOf(Method m) {
        // Methods with parameters, static methods and Object's own getClass are excluded, so no
        // "class" property appears.
        if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
                || m.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = m.getName();
        String rest;
        if (name.startsWith("get") && name.length() > 3) {
            rest = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            rest = name.substring(2);
        } else {
            return null;
        }
        // Only the first letter is lowered, so getURL gives "uRL"; setterOf raises it back and
        // looks for setURL.
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    private static Method setterOf(Class<?> cls, String property, Class<?> valueType) {
        String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers())
                    && boxed(m.getParameterTypes()[0]).isAssignableFrom(boxed(valueType))) {
                return m;
            }
        }
        return null;
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return c;
    }

    /**
     * A Chinese mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * UTF-8 URL encoding for one path segment (a space becomes %20); null gives "".
     */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            // URLEncoder does form encoding and turns spaces into +, so each + becomes %20; a
            // literal + in s was already encoded as %2B.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

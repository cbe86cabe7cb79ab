/*
 * Blankness checks that accept null: isBlank tests every character with Character.isWhitespace, so
 * null, "" and "  \t" are all blank, and isNotBlank negates it.
 */
package cn.ixlavik.lib.util;

public class StringUtil {

    /**
     * True for null, empty and whitespace only.
     */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }
}

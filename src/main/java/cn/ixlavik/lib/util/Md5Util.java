package cn.ixlavik.lib.util;

import okio.ByteString;

public class Md5Util {

    /**
     * MD5 of the UTF-8 text, as 32 lower-case hex digits; null gives null.
     */
    public static String md5(String text) {
        return text == null ? null : ByteString.encodeUtf8(text).md5().hex();
    }
}

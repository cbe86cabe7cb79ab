package cn.ixlavik.lib.util;

import cn.ixlavik.lib.request.auxiliary.ApiConstants;

/**
 * Image addresses on the image hosts of {@link ApiConstants}.
 */
public class ImageUrlUtil {

    /**
     * A question image's relative path on the question image host; absolute http(s) addresses and
     * null stay as they are.
     */
    public static String getQuestionImg(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return ApiConstants.QUESTION_IMAGE_URL + "/" + path;
    }

    /**
     * A user's stored head image file on the image host.
     */
    public static String getUserHeadImg(String fileName) {
        return ApiConstants.IMAGE_URL + "/" + fileName;
    }
}

package cn.ixlavik.lib.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtils {

    /**
     * The folder of the cropped pictures (file:///sdcard/formats/), with a trailing slash.
     */
    @SuppressWarnings("deprecation")
    public static String SD_PATH = Environment.getExternalStorageDirectory().getPath() + "/formats/";

    public static boolean isFileExist(String fileName) {
        return new File(SD_PATH + fileName).exists();
    }

    /**
     * Creates the folder (and its parents) under SD_PATH.
     */
    public static File createSDDir(String dirName) throws IOException {
        File dir = new File(SD_PATH + dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /**
     * A multipart/form-data body holding the file as the part named partName.
     */
    public static MultipartBody fileToMultipartBody(File file, String partName) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(partName, file.getName(), fileBody)
                .build();
    }
}

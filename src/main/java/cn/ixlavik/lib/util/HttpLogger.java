package cn.ixlavik.lib.util;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes OkHttp's request and response log to the Android log.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private static final String TAG = "HttpLogger";

    @Override
    public void log(String message) {
        Log.d(TAG, message);
    }
}

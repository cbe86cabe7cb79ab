/*
 * A Retrofit converter factory that parses every response body as an ApiResponse with fastjson and
 * returns only its data. Request bodies and string parameters are delegated to a Gson factory held
 * in a static field. create() must run before any request is converted, because that field is set
 * only there, and each call replaces it for all instances.
 */
package cn.ixlavik.lib.request;

import cn.ixlavik.lib.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomConverterFactory extends Converter.Factory {

    private static GsonConverterFactory gsonConverterFactory;

    public static CustomConverterFactory create() {
        gsonConverterFactory = GsonConverterFactory.create();
        return new CustomConverterFactory();
    }

    @Override
    public Converter <ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returned for every type, so every response this factory is asked about goes through the
        // ApiResponse unwrapping.
        return new CustomBodyConverter <>();
    }

    @Override
    public Converter <?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter <?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gsonConverterFactory.stringConverter(type, annotations, retrofit);
    }

    private static class CustomBodyConverter <T> implements Converter <ResponseBody, T> {

        CustomBodyConverter() {
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            // string() consumes the body. A non-success code shows the message as a toast and
            // yields null, and so does a success with null data.
            ApiResponse apiResponse = JSON.parseObject(value.string(), ApiResponse.class);
            if (apiResponse.getCode().equals(ApiCode.CODE_SUCCESS)) {
                Object data = apiResponse.getData();
                if (data != null) {
                    // No conversion to the requested type happens. The object fastjson produced
                    // for data is returned as is, and its type is only checked where the caller
                    // uses it.
                    return (T) data;
                }
            } else {
                // 通用错误提示
                ToastUtil.ShortToast(apiResponse.getMsg());
            }

            return null;
        }
    }
}

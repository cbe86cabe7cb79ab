/*
 * Unwraps an ApiResponse whose code equals the success code into fastjson objects or typed beans,
 * singly or as a list. On any other code, each method shows the response message as a short toast
 * and returns null, so callers must check for null. A null response throws on the first getCode
 * call. The payload is passed through a JSON string because its runtime type is whatever the
 * response holds.
 */
package cn.ixlavik.lib.request;

import cn.ixlavik.lib.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ApiHelper {

    public static JSONObject data(ApiResponse response) {
        if (response.getCode().equals(ApiCode.CODE_SUCCESS)) {
            // Serialising and then reparsing turns whatever data holds, whether a map, a bean or
            // JSON value, into a new JSONObject.
            return JSON.parseObject(JSON.toJSONString(response.getData()));
        } else {
            // 通用错误提示
            ToastUtil.ShortToast(response.getMsg());
            return null;
        }
    }

    public static <T> T data(ApiResponse response, Class <T> clazz) {
        if (response.getCode().equals(ApiCode.CODE_SUCCESS)) {
            return JSON.parseObject(JSON.toJSONString(response.getData()), clazz);
        } else {
            // 通用错误提示
            ToastUtil.ShortToast(response.getMsg());
            return null;
        }
    }

    public static List <JSONObject> listData(ApiResponse response) {
        if (response.getCode().equals(ApiCode.CODE_SUCCESS)) {
            Object data = response.getData();
            // A string payload is taken to be JSON text already. Serialising it again would wrap
            // it in quotes and produce a JSON string rather than an array.
            JSONArray jsonArray = JSONArray.parseArray(data instanceof String ? data.toString() : JSON.toJSONString(data));
            List <JSONObject> list = new ArrayList <>();
            for (Object o : jsonArray) {
                // Each element gets its own serialise-and-parse step, so maps or beans inside the
                // array come back as JSONObject.
                list.add(JSON.parseObject(JSON.toJSONString(o)));
            }
            return list;
        } else {
            // 通用错误提示
            ToastUtil.ShortToast(response.getMsg());
            return null;
        }
    }

    public static <T> List <T> listData(ApiResponse response, Class <T> clazz) {
        if (response.getCode().equals(ApiCode.CODE_SUCCESS)) {

            if (response.getData() instanceof String) {
                return JSON.parseArray(response.getData().toString(), clazz);
            }

            return JSON.parseArray(JSON.toJSONString(response.getData()), clazz);
        } else {
            ToastUtil.ShortToast(response.getMsg());
            return null;
        }
    }
}

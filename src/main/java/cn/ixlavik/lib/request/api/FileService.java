/*
 * Uploads a multipart body the caller has already built. It returns a Retrofit Call, which the
 * caller must execute or enqueue.
 */
package cn.ixlavik.lib.request.api;

import com.seldaren.k12.common.api.ApiResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileService {

    @POST("/eve/rest/file/operate/upload")
    Call<ApiResponse> uploadFileWithRequestBody(@Body MultipartBody file);
}

/*
 * Builds Retrofit service proxies over one shared OkHttpClient, created when the class is first
 * loaded. The client caches responses on disk and logs full bodies. It also runs a header
 * interceptor that adds system, device, version, network and token headers and maps a server 250
 * status to the version code that ApiHttpExceptionUtil handles. BaseApplication.appContext and the
 * app module must be ready before first use, because the static initializer and each request read
 * them.
 */
package cn.ixlavik.lib.request;

import cn.ixlavik.lib.core.BaseApplication;
import cn.ixlavik.lib.core.ModuleManager;
import cn.ixlavik.lib.core.app.IAppModule;
import cn.ixlavik.lib.data.model.AppV;
import cn.ixlavik.lib.data.model.AuthUser;
import cn.ixlavik.lib.request.auxiliary.ApiConstants;
import cn.ixlavik.lib.util.AuthUtil;
import cn.ixlavik.lib.util.CommonUtil;
import cn.ixlavik.lib.util.HttpLogger;

import com.seldaren.k12.common.enums.SystemIdEnum;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static OkHttpClient mOkHttpClient;

    static {
        // Runs at class load, so the client exists before createApi can be called.
        initOkHttpClient();
    }

    public static <T> T createApi(Class <T> clazz) {
        // A new Retrofit is built on every call, but all of them share mOkHttpClient with its
        // cache and interceptors.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.SERVER_URL)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(clazz);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 配置OkHttpClient
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初始化OkHttpClient
     */
    private static void initOkHttpClient() {
        // 日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // 设置Http缓存
                    Cache cache;
                    File cacheFile = new File(BaseApplication.appContext.getCacheDir(), "HttpCache");
                    // 1024 * 1024 * 10 = 10,485,760 bytes of disk cache, kept in the HttpCache
                    // folder under the app's cache directory.
                    cache = new Cache(cacheFile, 1024 * 1024 * 10);
                    // Application interceptors run in the order added, so the logger is outermost.
                    // It logs each request before the header interceptor adds its headers, and
                    // logs each response after the 250 rewrite.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(httpLoggingInterceptor) // 请求、响应内容打印
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS) // 连接超时
                            .writeTimeout(20, TimeUnit.SECONDS) // 写操作 超时时间
                            .readTimeout(20, TimeUnit.SECONDS)  // 读操作 超时时间
                            .addInterceptor(new HeaderInterceptor())
                            .build();
                }
            }

        }
    }

    // 设置请求头、响应码处理
    private static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("ACCESS-SYSTEM-ID", String.valueOf(SystemIdEnum.PANDORA.getCode()));
            // Read on every request, so changes to version name, code or channel show up without
            // rebuilding the client.
            AppV appV = ModuleManager.getInstance().getModule(IAppModule.class).makeGetAppV();
            builder.addHeader("ACCESS-DEVICEID", CommonUtil.getDeviceID(BaseApplication.appContext))
                    .addHeader("JZX-VersionName", appV.getVersionName())
                    .addHeader("JZX-AppID", String.valueOf(2))
                    .addHeader("JZX-VersionCode", appV.getVersionCode())
                    .addHeader("JZX-NetworkStatus", CommonUtil.getAPNType(BaseApplication.appContext))
                    .addHeader("JZX-AppChannel", appV.getAppChannel());

            AuthUser authUser = AuthUtil.getAuthUser();
            // The token header is added only when an auth user exists; otherwise the request goes
            // out without it.
            if (authUser != null) {
                builder.addHeader("ACCESS-TOKEN", authUser.getToken());
            }

            Request request = builder.build();

            Response response = chain.proceed(request);

            // 服务端返回 250 时转为版本异常码
            if (response.code() == 250) {
                // Only the status changes and the headers and body are kept, so the version-info
                // body reaches checkAppVersionInfo as the error body.
                return response.newBuilder()
                        .code(ApiHttpExceptionUtil.CODE_VERSION)
                        .build();
            } else
                return response;

        }

    }

    // 移除 User-Agent
    private static class UserAgentInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Removes the User-Agent header from the request before passing it down the chain.
            return chain.proceed(chain.request().newBuilder()
                    .removeHeader("User-Agent")
                    .build());
        }
    }

    /**
     * 设置缓存
     */
    private static class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, FORCE_CACHE makes OkHttp answer only from the cache. Online, FORCE_NETWORK
            // bypasses the cache for the read, but the response can still be stored.
            if (!CommonUtil.isNetworkAvailable(BaseApplication.appContext)) {
                // 无网络，设为CacheControl.FORCE_CACHE，代表强制使用缓存
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            } else {
                // 有网络，设为CacheControl.FORCE_NETWORK，代表强制使用网络请求
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            }
            Response response = chain.proceed(request);

            if (CommonUtil.isNetworkAvailable(BaseApplication.appContext)) {
                // 有网，缓存有效期 1h
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + 60 * 60)
                        .build();
            } else {
                // 无网, 缓存有效期 1d
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 1 * 24 * 3600)
                        .build();
            }
            return response;
        }

    }
}

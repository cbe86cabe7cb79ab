/*
 * Turns a failed request's throwable into user feedback. It closes the loading indicator, then
 * shows a long toast chosen by HTTP status. For the version status it instead parses the error
 * body as version info and starts a download-only update dialog. Non-HTTP throwables show the
 * caller's message, which defaults to a generic one.
 */
package cn.ixlavik.lib.request;

import cn.ixlavik.lib.core.BaseApplication;
import cn.ixlavik.lib.data.model.AppVersionInfo;
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil;
import cn.ixlavik.lib.util.StringUtil;
import cn.ixlavik.lib.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiHttpExceptionUtil {

    private static final int CODE_404 = 404;
    private static final int CODE_PERMISSION = 403; // 无权限标识
    /**
     * Package-private so RetrofitHelper's header interceptor can rewrite a server 250 into this
     * code. Because 520 is outside 200-299, Retrofit delivers the response as an HttpException
     * carrying the body as errorBody, which reaches the version branch below.
     */
    final static int CODE_VERSION = 520;    // 版本异常标识

    public static void handle(Throwable e) {
        handle(e, "出错啦~ 请稍后再试~");
    }

    public static void handle(Throwable e, String message) {
        // Runs first so the loading indicator is dismissed on every path, including non-HTTP
        // errors.
        LoadingUtil.close();
        if (e instanceof HttpException) {
            Response response = ((HttpException) e).response();
            // response() can be null, so that case gets a generic toast instead of a
            // status-specific one.
            if (response != null) {
                int code = response.code();
                if (code == CODE_VERSION) {
                    checkAppVersionInfo(response.errorBody());
                } else if (code == CODE_PERMISSION) {
                    ToastUtil.LongToast("登录过期啦~ 退出重新登录一下吧~");
                } else if (code == CODE_404) {
                    ToastUtil.LongToast("请求内容找不到啦~ 404.");
                } else {
                    ToastUtil.LongToast("哎呀！ 系统开小差啦~ " + code);
                }
            } else {
                ToastUtil.LongToast("系统出错啦~ 请稍后再试~");
            }
        } else {
            ToastUtil.LongToast(message);
        }
    }

    /**
     * 检查版本更新
     */
    private static void checkAppVersionInfo(ResponseBody body) {
        String serverJsonData;
        try {
            serverJsonData = body.string();
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure leaves the value null, which the blank check below turns into showing
            // no dialog.
            serverJsonData = null;
        }
        if (StringUtil.isNotBlank(serverJsonData)) {
            final AppVersionInfo versionInfo = JSON.parseObject(serverJsonData, AppVersionInfo.class);
            AllenVersionChecker
                    .getInstance()
                    .downloadOnly(UIData.create().setTitle("版本更新").setContent(versionInfo.getDescription()).setDownloadUrl(versionInfo.getAppUrl()))
                    .setForceRedownload(true)
                    .setForceUpdateListener(new ForceUpdateListener() {
                        @Override
                        public void onShouldForceUpdate() {
                            // Ends the whole process when the checker reports a forced update, so
                            // the app does not keep running on the old version.
                            System.exit(0);
                        }
                    }).executeMission(BaseApplication.appContext);
        }
    }
}

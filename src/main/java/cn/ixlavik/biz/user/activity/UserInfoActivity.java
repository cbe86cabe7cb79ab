/*
 * Shows the logged-in user's profile, filling the avatar, real name, book name and parent mobile
 * from the locally stored auth user. It also fetches the user's class from the server and opens
 * the edit or class-binding screens. Changing the avatar is a chain across activity results: an
 * action sheet offers gallery or camera, and after permission checks the image goes to a system
 * crop activity. The cropped file is then shown and handed to the PhotoCallBack, which uploads it,
 * sends the returned name to modifyUser and saves it locally. The path, file and photoUri fields
 * carry state between those steps, and compositeDisposable holds Rx subscriptions until onDestroy.
 */
package cn.ixlavik.biz.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlavik.biz.user.R;
import cn.ixlavik.biz.user.R2;
import cn.ixlavik.biz.user.callback.PhotoCallBack;
import cn.ixlavik.biz.user.view.AlertView;
import cn.ixlavik.lib.base.RxBaseActivity;
import cn.ixlavik.lib.data.model.AuthUser;
import cn.ixlavik.lib.data.model.dto.ClassDTO;
import cn.ixlavik.lib.data.model.vo.ClassVO;
import cn.ixlavik.lib.data.request.UserDTO;
import cn.ixlavik.lib.request.ApiHelper;
import cn.ixlavik.lib.request.ApiHttpExceptionUtil;
import cn.ixlavik.lib.request.RetrofitHelper;
import cn.ixlavik.lib.request.api.ApiService;
import cn.ixlavik.lib.request.api.FileService;
import cn.ixlavik.lib.ui.widget.CircleImageView;
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil;
import cn.ixlavik.lib.util.AuthUtil;
import cn.ixlavik.lib.util.FileUtils;
import cn.ixlavik.lib.util.ImageUrlUtil;
import cn.ixlavik.lib.util.StringUtil;
import cn.ixlavik.lib.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.seldaren.k12.common.api.ApiResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.user_avatar)
    CircleImageView mUserAvatar;

    @BindView(R2.id.user_real_name)
    TextView mUserRealName;

    @BindView(R2.id.user_books_name)
    TextView mUserBooksName;

    @BindView(R2.id.user_parent_mobile)
    TextView mUserParentMobile;

    @BindView(R2.id.tv_class_code)
    TextView tvClassCode;

    /**
     * Used only for the runtime permission requests behind the gallery and camera choices.
     */
    private RxPermissions rxPermissions = null;

    /**
     * Reloaded from AuthUtil on each initDataView call, so it reflects whatever was last saved,
     * including a new avatar name.
     */
    private AuthUser authUser = null;

    /**
     * Becomes true only after a class response arrives. It gates the class-bind row and the
     * refetch in onStart.
     */
    private Boolean getClassCodeFlag = false;
    /**
     * Stays null when the server returns no class, which is the only case where the class row
     * opens the bind screen.
     */
    private String className = null;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        initToolBar();
        initDataView();
        // Runs after initDataView because it needs authUser's user id.
        getClassCode();
    }

    private void initDataView() {
        // Registered again on each call, from onResume and after an avatar change;
        // setOnClickListener replaces the previous listener, so one handler remains.
        findViewById(R.id.user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAvatar();
            }
        });
        authUser = AuthUtil.getAuthUser();
        if(StringUtil.isNotBlank(authUser.getUserImg())){
            Glide.with(this).load(ImageUrlUtil.getUserHeadImg(authUser.getUserImg())).into(mUserAvatar);
        }
        mUserRealName.setText(authUser.getRealname());
        mUserBooksName.setText(authUser.getPandoraBookName());
        if(StringUtil.isNotBlank(authUser.getParentMobile())){
            mUserParentMobile.setText(authUser.getParentMobile());
        }
    }

    @Override
    public void initToolBar() {
        // toolbar
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @OnClick({R2.id.item1,R2.id.item2,R2.id.item3})
    void onClick(View view) {
        // item3 is the class row. It does nothing until a class response has arrived, and then
        // opens binding only if no class name came back. Both other items open the modify screen.
        if(view.getId() == R.id.item3){ //班级
            if(getClassCodeFlag && StringUtil.isBlank(className)){
                startActivity(new Intent(this, UserClassBindActivity.class));
            }
        }else{
            startActivity(new Intent(this, UserInfoModifyActivity.class));
        }
    }

    private void getClassCode(){
        ClassDTO classDTO = new ClassDTO();
        classDTO.setUserId(authUser.getUserId());
        LoadingUtil.show(this);
        Disposable requestClassCode = RetrofitHelper.createApi(ApiService.class).getUserClass(classDTO)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    LoadingUtil.close();
                    ClassVO classVO = ApiHelper.data(apiResponse, ClassVO.class);
                    if(classVO != null){
                        className = classVO.getName();
                        tvClassCode.setText(className);
                    }
                    // Set even when classVO is null, marking that the request completed and the
                    // user has no class.
                    getClassCodeFlag = true;
                }, e -> {
                    ApiHttpExceptionUtil.handle(e,"获取班级信息失败啦~");
                });
        // Held so that clearing the container in onDestroy disposes the request if no response has
        // come yet.
        compositeDisposable.add(requestClassCode);
    }

    /**
     * 头像上传
     */
    private void changeAvatar(){
        // Assigned before the sheet opens because it is only invoked later, from onActivityResult
        // after a successful crop.
        callBack = new PhotoCallBack() {
            @Override
            public void doSuccess(String imgPath) {
                // The part is named "headImg". The first entry of the returned list carries the
                // fileName that gets stored on the user.
                MultipartBody multipartBody = FileUtils.fileToMultipartBody(new File(imgPath),"headImg");
                RetrofitHelper.createApi(FileService.class).uploadFileWithRequestBody(multipartBody).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // A refusal in the body (or no body, or an empty list) counts as failure.
                        List<JSONObject> uploaded = response.body() != null ? ApiHelper.listData(response.body()) : null;
                        if (uploaded != null && !uploaded.isEmpty()) {
                            JSONObject jsonObject = uploaded.get(0);
                            String fileName = jsonObject.getString("fileName");
                            modifyUser(fileName);
                        } else {
                            ToastUtil.ShortToast("头像上传失败啦~ 请稍后重试~");
                        }
                    }
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.ShortToast("头像上传失败啦~ 请稍后重试~");
                    }
                });
            }
            @Override
            public void doError() {}
        };
        confirmImgSelection(getApplicationContext(), mUserAvatar);
    }

    private void modifyUser(String fileName){
        UserDTO userDTO = new UserDTO();
        userDTO.setUserId(authUser.getUserId());
        userDTO.setUserImg(fileName);
        LoadingUtil.show(this);
        Disposable modifyUser = RetrofitHelper.createApi(ApiService.class)
                .modifyUser(userDTO)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    // The new name is written to the cached user and persisted, and initDataView
                    // then reloads the avatar from it.
                    authUser.setUserImg(fileName);
                    AuthUtil.saveAuthUser(authUser);
                    initDataView();
                    ToastUtil.ShortToast("头像修改成功~");
                    LoadingUtil.close();
                }, e -> {
                    ApiHttpExceptionUtil.handle(e,"失败啦~ 请稍后重试~");
                });
        compositeDisposable.add(modifyUser);
    }

    /**
     * 图片选择确认弹出
     * @param context
     * @param img
     */
    public void confirmImgSelection(Context context,CircleImageView img) {
        mUserAvatar = img;
        // Position 0 is the gallery and position 1 the camera; any other position does nothing.
        new AlertView(null, null, "取消", null, new String[]{"从手机相册选择", "拍照"}, this, AlertView.Style.ActionSheet, (o, position) -> {
            if (position==0) { //图库
                if (checkPermission(READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
                } else {
                    startRequestReadPermission();
                }
            }else if (position==1) { //拍照
                // The camera path needs both camera and write permission. If either is missing,
                // all three permissions are requested together.
                if (checkPermission(CAMERA_PERMISSION) && checkPermission(WRITE_EXTERNAL_STORAGE)) {
                    photo();
                } else {
                    startRequestPhotoPermission();
                }
            }
        }).show();
    }

    private void startRequestReadPermission() {
        // RxPermissions emits true only when every requested permission is granted; on a denial
        // nothing launches.
        Disposable disposable = rxPermissions.request(READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
            }
        });
        compositeDisposable.add(disposable);
    }

    private void startRequestPhotoPermission() {
        Disposable disposable = rxPermissions.request(CAMERA_PERMISSION,READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                photo();
            }
        });
        compositeDisposable.add(disposable);
    }

    private boolean checkPermission(String permission) {
        // Runtime permissions start at API 23; below that the method always returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            int grantResult = ContextCompat.checkSelfPermission(this, permission);
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                Log.e("checkPermission","PERMISSION_GRANTED"+ContextCompat.checkSelfPermission(this, permission));
                return true;
            } else {
                Log.e("checkPermission","PERMISSION_DENIED"+ContextCompat.checkSelfPermission(this, permission));
                return false;
            }
        }else{
            Log.e("checkPermission","M以下"+ContextCompat.checkSelfPermission(this, permission));
            return true;
        }
    }

    public PhotoCallBack callBack;
    private File file;
    public Uri photoUri;

    /**
     * onActivityResult switches on these three codes (0, 1 and 2) to tell camera, gallery and crop
     * results apart.
     */
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int RESULT_LOAD_IMAGE = 1; // 相册

    private static final int TAKE_PICTURE = 0; // 拍照
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA; //摄像头权限
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE; //读取手机
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE; //保存手机

    public String path = "";

    public void photo() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdStatus = Environment.getExternalStorageState();
            // The capture is written into a tempImage folder on external storage, named by the
            // current millisecond count plus ".JPEG".
            String cameraPath = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            file = null;
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                File destDir = new File(cameraPath);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                long time = System.currentTimeMillis();
                file = new File(cameraPath + time + ".JPEG");
            }
            // If external storage is not mounted, file stays null and no camera intent starts.
            if (file != null) {
                path = file.getPath();
                photoUri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // FileProvider7.0的处理方式
                    photoUri = FileProvider.getUriForFile(this, "cn.ixlavik.biz.user.fileProvider", file);
                }else{
                    photoUri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = null;
        switch (requestCode) {
            case RESULT_LOAD_IMAGE: // 相册
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        //裁剪图片
                        startPhotoZoom(selectedImage);
                    }
                }
                break;
            case TAKE_PICTURE: // 拍照
                // Only a file the camera actually wrote gets cropped; file and photoUri were set
                // by photo().
                if (file != null && file.exists()) {
                    startPhotoZoom(photoUri);
                }
                break;
            // Reads path, which startPhotoZoom set to the crop output file rather than the camera
            // or gallery source.
            case CUT_PHOTO_REQUEST_CODE: // 裁剪完图片后的回调
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (path != null && path.length() != 0) {
                            // 获取图像的bitmap
                            bitmap = BitmapFactory.decodeFile(path);
                            mUserAvatar.setImageBitmap(bitmap);
                            // The upload begins only here, after the cropped bitmap is shown in
                            // the avatar view.
                            if (callBack != null) {
                                callBack.doSuccess(path);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 调用裁剪程序
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        try {
            // 创建存放裁剪过后图片的路径
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmmss");
            Date curDate = new Date();// 获取当前日期
            String fileName = formatter.format(curDate);
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            Uri uritempFile = Uri.parse("file:///sdcard/formats/" + fileName + ".JPEG");

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.putExtra("crop", "true");
            // A 1:1 aspect ratio, scaled to 480 by 480 pixels.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 图片格式
            intent.putExtra("noFaceDetection", false);
            // With return-data false, the crop app writes to EXTRA_OUTPUT instead of returning a
            // bitmap in the result intent.
            intent.putExtra("return-data", false);
            intent.putExtra("fileurl", FileUtils.SD_PATH + fileName + ".JPEG");
            // Recorded in path so the crop-result branch decodes this file.
            path = FileUtils.SD_PATH + fileName + ".JPEG";
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        // False on the first start, so the request from initViews is not repeated. Once a response
        // has arrived, each return to this screen, for example from class binding, fetches the
        // class again.
        if(getClassCodeFlag){
            getClassCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending request and permission subscription held in the container.
        compositeDisposable.clear();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Refreshes the fields from storage so edits saved in the modify screen show on return.
        initDataView();
    }

}

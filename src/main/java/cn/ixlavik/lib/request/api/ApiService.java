/*
 * Declares Retrofit POST endpoints for a student's class, profile, sections, books and chapters.
 * Each returns an RxJava Observable of the shared ApiResponse wrapper, and no request is sent
 * until a caller subscribes.
 */
package cn.ixlavik.lib.request.api;

import cn.ixlavik.lib.data.model.dto.ClassDTO;
import cn.ixlavik.lib.data.model.dto.GetSectionDTO;
import cn.ixlavik.lib.data.request.CourseBehaviorDTO;
import cn.ixlavik.lib.data.request.UserDTO;

import com.seldaren.k12.common.api.ApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    // 获取用户班级
    @POST("/rest/classGrade/getStudentClass")
    Observable<ApiResponse> getUserClass(@Body ClassDTO data);

    // 用户绑定班级
    @POST("/rest/classGrade/studentBindingClass")
    Observable<ApiResponse> bindingUserClass(@Body ClassDTO data);

    // 用户信息
    @POST("/rest/user/index")
    Observable<ApiResponse> getIndexVo();

    // 修改用户信息
    @POST("/ares/rest/user/modify")
    Observable<ApiResponse> modifyUser(@Body UserDTO data);

    // 获取所有小节
    @POST("/rest/section/getAllSection")
    Observable<ApiResponse> getAllSection(@Body GetSectionDTO data);

    // 获取所有教材
    @POST("/rest/book/getAllBooks")
    Observable<ApiResponse> getAllBooks();

    // 获取用户章节
    @POST("/egg/rest/user/statistic/getUserChapter")
    Observable<ApiResponse> getUserChapter(@Body GetSectionDTO data);

    /**
     * Posts a CourseBehaviorDTO. Because every path here starts with a slash, Retrofit resolves it
     * from the host root, so any path part of the base URL is dropped.
     */
    @POST("/rest/courseBehavior/courseStudentBehavior")
    Observable<ApiResponse> courseStudentBehavior(@Body CourseBehaviorDTO data);

}

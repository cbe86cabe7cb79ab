/*
 * Declares the Retrofit endpoints for an answering session. Task start, pause, continue and end
 * take a TaskDTO, while question next, submit, tip and end take an AnswerDTO. There are two start
 * calls, one through chapter choose and one through task start. Each returns an Observable of
 * ApiResponse, sent only when subscribed.
 */
package cn.ixlavik.lib.request.api;

import cn.ixlavik.lib.data.request.AnswerDTO;
import cn.ixlavik.lib.data.request.SvgDTO;
import cn.ixlavik.lib.data.request.TaskDTO;

import com.seldaren.k12.common.api.ApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuestionService {

    /**
     * 开始
     */
    @POST("/rest/task/start")
    Observable<ApiResponse> startS2Task(@Body TaskDTO data);

    /**
     * 结束
     */
    @POST("/rest/task/end")
    Observable<ApiResponse> endTask(@Body TaskDTO data);

    /**
     * 开始
     */
    @POST("/rest/chapter/choose")
    Observable<ApiResponse> startS1Task(@Body TaskDTO data);

    /**
     * 暂停
     */
    @POST("/rest/task/pause")
    Observable<ApiResponse> pauseTask(@Body TaskDTO data);

    /**
     * 继续
     */
    @POST("/rest/task/continue")
    Observable<ApiResponse> continueTask(@Body TaskDTO data);

    /**
     * 开始
     */
    @POST("/rest/question/next")
    Observable<ApiResponse> startAnswer(@Body AnswerDTO data);

    /**
     * 提交答案
     */
    @POST("/rest/question/submit")
    Observable<ApiResponse> submitAnswer(@Body AnswerDTO data);

    /**
     * 结束答题
     */
    @POST("/rest/question/end")
    Observable<ApiResponse> endAnswer(@Body AnswerDTO data);

    /**
     * 使用提示
     */
    @POST("/rest/question/tip")
    Observable<ApiResponse> usedAnswerTip(@Body AnswerDTO data);

    /**
     * Correction and MathJax rendering use the /eve path root, unlike the other question endpoints
     * in this interface.
     */
    @POST("/eve/rest/answer/correct")
    Observable<ApiResponse> correctAnswer(@Body AnswerDTO data);

    /**
     * Posts an SvgDTO to the MathJax SVG endpoint, and the reply comes back wrapped in ApiResponse
     * like the rest.
     */
    @POST("/eve/mathjax/svg")
    Observable<ApiResponse> mathjaxSvg(@Body SvgDTO data);
}

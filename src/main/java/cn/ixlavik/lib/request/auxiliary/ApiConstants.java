/*
 * Holds the server and web page addresses and the user-facing error texts shared by the request
 * layer.
 */
package cn.ixlavik.lib.request.auxiliary;

public class ApiConstants {
    /**
     * Switches SERVER_URL and both web view URLs between the test and production hosts.
     */
    public static final Boolean DEBUG = false;

    /**
     * When the mirror.server system property is set, it replaces the image, question image and API
     * hosts alike. It is read once, when the class initialises.
     */
    public static final String IMAGE_URL = System.getProperty("mirror.server", "https://oss-image.example");
    /**
     * The /image/question/640 suffix is appended to the mirror.server value too.
     */
    public static final String QUESTION_IMAGE_URL = System.getProperty("mirror.server", "https://question-image.example") + "/image/question/640";

    public static final String SERVER_URL = System.getProperty("mirror.server", DEBUG ? "https://test-api.example" : "https://api.example");
    /**
     * The web view URLs ignore mirror.server and follow only DEBUG.
     */
    public static final String WEB_VIEW_REPORT_URL = DEBUG ? "https://test-web.example/#/android/taskResult" : "https://web.example/#/android/taskResult";
    public static final String WEB_VIEW_ANSWER_RECORD_URL = DEBUG ? "https://test-web.example/#/android/answerRecord" : "https://web.example/#/android/answerRecord";

    /**
     * These Chinese messages are shown to users when a system, question, task or answer request
     * fails.
     */
    public static final String ERROR_SYS_MSG = "系统出错啦~ 请稍后再试";

    public static final String ERROR_GET_QUESTION_MSG = "题目信息出错啦~ 请稍后再试";

    public static final String ERROR_START_TASK_MSG = "开始出错啦~ 请稍后再试";
    public static final String ERROR_END_TASK_MSG = "结束任务出错啦~ 请稍后再试";
    public static final String ERROR_PAUSE_TASK_MSG = "暂停任务出错啦~ 请稍后再试";
    public static final String ERROR_CONTINUE_TASK_MSG = "继续任务出错啦~ 请稍后再试";

    public static final String ERROR_START_ANSWER_MSG = "开始答题出错啦~ 请稍后再试";

    public static final String ERROR_SUBMIT_ANSWER_MSG = "提交答案出错啦~ 请稍后再试";

    public static final String ERROR_END_ANSWER_MSG = "结束出错啦~ 请稍后再试";

    public static final String ERROR_CORRECT_ANSWER_MSG = "批改答案出错啦~ 请稍后再试";
}

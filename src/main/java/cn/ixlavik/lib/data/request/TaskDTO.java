/*
 * Carries the book, chapter, task and scene identifiers of a study task between Android components
 * through Parcelable. The parcel constructor reads the fields in exactly the order that
 * writeToParcel writes them. CREATOR is the static hook the platform uses to rebuild instances, so
 * these three parts must change together.
 */
package cn.ixlavik.lib.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskDTO implements Parcelable {

    //一级章节id
    private String oneLevelChapterId;
    //进行中，任务id
    private String taskId;

    //二级章节id
    private String chapterId;
    //场景类型：1.课后，2.考前，3专项特训，4自主学习
    private String sceneType;
    //二级章节列表
    private List<String> chapterList;
    private String bookId;
    public TaskDTO() {}

    /**
     * Reads four strings, then a string list, then bookId, matching writeToParcel; any change in
     * this order shifts every later value into the wrong field.
     */
    protected TaskDTO(Parcel in) {
        oneLevelChapterId = in.readString();
        taskId = in.readString();
        chapterId = in.readString();
        sceneType = in.readString();
        // createStringArrayList returns null when a null list was written, so chapterList can come
        // back as null.
        chapterList = in.createStringArrayList();
        bookId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oneLevelChapterId);
        dest.writeString(taskId);
        dest.writeString(chapterId);
        dest.writeString(sceneType);
        dest.writeStringList(chapterList);
        dest.writeString(bookId);
    }

    public String getOneLevelChapterId() {
        return oneLevelChapterId;
    }

    public void setOneLevelChapterId(String oneLevelChapterId) {
        this.oneLevelChapterId = oneLevelChapterId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public List<String> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<String> chapterList) {
        this.chapterList = chapterList;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskDTO> CREATOR = new Creator<TaskDTO>() {
        @Override
        public TaskDTO createFromParcel(Parcel in) {
            return new TaskDTO(in);
        }

        @Override
        public TaskDTO[] newArray(int size) {
            return new TaskDTO[size];
        }
    };
}

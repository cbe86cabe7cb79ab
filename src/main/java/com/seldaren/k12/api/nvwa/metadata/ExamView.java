/*
 * Holds one exam entry: creation time, begin time as text, duration as an integer, plus id, name
 * and originId. Unlike most views here it neither extends ViewBo nor uses Lombok, so its id
 * accessors are ordinary methods, and equals and hashCode are those of Object.
 */
package com.seldaren.k12.api.nvwa.metadata;

public class ExamView {

    /**
     * <pre>创建时间</pre>
     */
    private Long createDate;

    /**
     * <pre>考试开始时间</pre>
     */
    private String examBeginTime;

    /**
     * <pre>考试时长</pre>
     */
    private Integer examTime;

    /**
     * <pre>模块ID</pre>
     */
    private String id;

    /**
     * <pre>模块名称</pre>
     */
    private String name;

    /**
     * <pre>科目ID</pre>
     */
    private String originId;

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    /**
     * The begin time is kept as a String with no parsing, so its format is whatever the producer
     * supplies.
     */
    public void setExamBeginTime(String examBeginTime) {
        this.examBeginTime = examBeginTime;
    }

    /**
     * examTime is a bare Integer with no unit in the code; null means it was never set.
     */
    public void setExamTime(Integer examTime) {
        this.examTime = examTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getId() {
        return id;
    }

    public String getOriginId() {
        return originId;
    }

    public String getName() {
        return name;
    }

    public String getExamBeginTime() {
        return examBeginTime;
    }

    public Integer getExamTime() {
        return examTime;
    }

    public Long getCreateDate() {
        return createDate;
    }
}

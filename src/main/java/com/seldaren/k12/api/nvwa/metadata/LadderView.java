/*
 * Holds one ladder tier: its name, sort position, origin id, creation time and four averaged
 * statistics stored as Doubles. Like AreaView and DirectoryView, it overrides the inherited id
 * accessors to keep the id in a local field. No value is computed here; each average arrives
 * already calculated through its setter and is returned unchanged.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;

public class LadderView extends ViewBo {

    /**
     * <pre>平均平房</pre>
     */
    private Double avgDiff;

    /**
     * <pre>平均分差</pre>
     */
    private Double avgExam;

    /**
     * <pre>平均总分</pre>
     */
    private Double avgScore;

    /**
     * <pre>平均题量</pre>
     */
    private Double avgQNum;

    /**
     * <pre>创建时间</pre>
     */
    private Long createDate;

    /**
     * <pre>记录id</pre>
     */
    private String id;

    /**
     * <pre>梯队名称</pre>
     */
    private String name;

    /**
     * <pre>梯队排序</pre>
     */
    private Integer orderNum;

    /**
     * <pre>科目ID</pre>
     */
    private String originId;

    public void setAvgDiff(Double avgDiff) {
        this.avgDiff = avgDiff;
    }

    public void setAvgExam(Double avgExam) {
        this.avgExam = avgExam;
    }

    public void setAvgQNum(Double avgQNum) {
        this.avgQNum = avgQNum;
    }

    /**
     * The four averages are boxed Doubles, so an unset average reads as null, and unboxing it in
     * arithmetic such as avgScore * 2 throws NullPointerException.
     */
    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    /**
     * Overrides the inherited id setter; the value lands only in this class's id field, which the
     * getId override below returns.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * orderNum is an Integer here, unlike the String order fields in the chapter views, so tiers
     * sort numerically: 2 comes before 10.
     */
    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getOriginId() {
        return originId;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public Double getAvgDiff() {
        return avgDiff;
    }

    public Double getAvgExam() {
        return avgExam;
    }

    public Double getAvgScore() {
        return avgScore;
    }

    public Double getAvgQNum() {
        return avgQNum;
    }

    public Long getCreateDate() {
        return createDate;
    }
}

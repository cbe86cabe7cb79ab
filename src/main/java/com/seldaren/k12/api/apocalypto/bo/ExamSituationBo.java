/*
 * Describes an exam setup: a name, an integer exam time, two exam area ids and an ordered list of
 * ladders, each a LadderBean with its own averages and rank ids. The fields are independent of
 * each other, and nothing links the two area ids or checks the ladder list.
 */
package com.seldaren.k12.api.apocalypto.bo;

import com.seldaren.k12.api.apocalypto.bo.bean.LadderBean;

import java.util.List;

public class ExamSituationBo extends BaseBo {

    private String name;
    private Integer examTime;
    private String examAreaId;
    private String examAreaSecondId;

    /**
     * Stays null until setLadders is called, because no empty list is created by default.
     */
    private List<LadderBean> ladders;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getExamTime() {
        return examTime;
    }

    public void setExamTime(Integer examTime) {
        this.examTime = examTime;
    }

    public List<LadderBean> getLadders() {
        return ladders;
    }

    public void setLadders(List<LadderBean> ladders) {
        this.ladders = ladders;
    }

    public String getExamAreaId() {
        return examAreaId;
    }

    public void setExamAreaId(String examAreaId) {
        this.examAreaId = examAreaId;
    }

    public String getExamAreaSecondId() {
        return examAreaSecondId;
    }

    public void setExamAreaSecondId(String examAreaSecondId) {
        this.examAreaSecondId = examAreaSecondId;
    }
}

/*
 * Carries a question with its format type and a list of rank ids, as plain fields set and read
 * through getter and setter pairs with no validation.
 */
package com.seldaren.k12.api.apocalypto.bo;

import com.seldaren.k12.api.apocalypto.bo.bean.Question;

import java.util.List;

public class EvaluationQuestionBo extends BaseBo {

    private String formatType;
    private List<String> rankId;
    private Question question;

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public List<String> getRankId() {
        return rankId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setRankId(List<String> rankId) {
        this.rankId = rankId;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }
}

/*
 * Tags a question by id with one question pattern id, a list of content pattern ids and a list of
 * ChildQuestionTagBo entries, each carrying its own pattern ids. The two-argument constructor
 * fills only the id and the question pattern id, so both lists stay null until they are set.
 */
package com.seldaren.k12.api.apocalypto.bo;

import com.seldaren.k12.api.apocalypto.bo.bean.ChildQuestionTagBo;

import java.util.List;

public class QuestionTagBo extends BaseBo {

    private String questionPatternId;
    /**
     * These two lists are package-private, unlike questionPatternId, so other classes in this
     * package can reach them directly.
     */
    List<String> contentPatternIds;
    List<ChildQuestionTagBo> childQuestion;

    public QuestionTagBo(){

    }

    public QuestionTagBo(String id, String questionPatternId){
        this.setId(id);
        this.questionPatternId = questionPatternId;
    }


    public String getQuestionPatternId() {
        return questionPatternId;
    }

    public void setQuestionPatternId(String questionPatternId) {
        this.questionPatternId = questionPatternId;
    }

    public List<String> getContentPatternIds() {
        return contentPatternIds;
    }

    public void setContentPatternIds(List<String> contentPatternIds) {
        this.contentPatternIds = contentPatternIds;
    }

    public List<ChildQuestionTagBo> getChildQuestion() {
        return childQuestion;
    }

    public void setChildQuestion(List<ChildQuestionTagBo> childQuestion) {
        this.childQuestion = childQuestion;
    }
}

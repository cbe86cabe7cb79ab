/*
 * Defines a rank: a name, a Double diff, an Integer question tag, a list of question pattern ids,
 * a question type, a list of RankRule entries and a list of PaperInfo entries. All of these are
 * plain fields with getters and setters and no constraints between them, so a rank may carry rules
 * without papers or papers without rules.
 */
package com.seldaren.k12.api.apocalypto.bo;

import com.seldaren.k12.api.apocalypto.bo.bean.PaperInfo;
import com.seldaren.k12.api.apocalypto.bo.bean.RankRule;

import java.util.List;

public class RankBo extends BaseBo {

    private String rankName;
    private Double diff;
    /**
     * A boxed Integer, so an unset tag reads as null, which is distinct from a tag of zero.
     */
    private Integer questionTag;
    private List<String> questionPatternId;
    private String questionType;
    private List<RankRule> rules;
    private List<PaperInfo> paperList;


    /**
     * Despite its singular name, this returns a list of ids.
     */
    public List<String> getQuestionPatternId() {
        return questionPatternId;
    }

    public void setQuestionPatternId(List<String> questionPatternId) {
        this.questionPatternId = questionPatternId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public List<RankRule> getRules() {
        return rules;
    }

    public void setRules(List<RankRule> rules) {
        this.rules = rules;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public Double getDiff() {
        return diff;
    }

    public void setDiff(Double diff) {
        this.diff = diff;
    }

    public Integer getQuestionTag() {
        return questionTag;
    }

    public void setQuestionTag(Integer questionTag) {
        this.questionTag = questionTag;
    }

    public List<PaperInfo> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<PaperInfo> paperList) {
        this.paperList = paperList;
    }
}

/*
 * Tags one child question with an index, a single thick pattern id and a list of thin pattern ids;
 * QuestionTagBo holds these entries in its child list.
 */
package com.seldaren.k12.api.apocalypto.bo.bean;

import java.util.List;

public class ChildQuestionTagBo {

    private String thickPatternId;
    /**
     * A boxed Integer, so an unset index reads as null rather than zero.
     */
    private Integer index;
    private List<String> thinPatternIds;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getThickPatternId() {
        return thickPatternId;
    }

    public void setThickPatternId(String thickPatternId) {
        this.thickPatternId = thickPatternId;
    }

    public List<String> getThinPatternIds() {
        return thinPatternIds;
    }

    public void setThinPatternIds(List<String> thinPatternIds) {
        this.thinPatternIds = thinPatternIds;
    }
}

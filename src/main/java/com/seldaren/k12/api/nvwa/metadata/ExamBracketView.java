/*
 * Holds a grade's configured bracket range as a start and end integer, plus a list of ladder
 * strings. It extends no base class and has no Lombok annotation, so it carries only the accessors
 * written here.
 */
package com.seldaren.k12.api.nvwa.metadata;

import java.util.List;

public class ExamBracketView {
    /**
     * 年级已配置的开始招生校
     */
    private Integer startBracket;
    /**
     * 年级已配置的结束招生校
     */
    private Integer endBracket;
    /**
     * 学校ladder配置
     */
    private List<String> ladderList;

    public void setEndBracket(Integer endBracket) {
        this.endBracket = endBracket;
    }

    /**
     * Stores the caller's list itself rather than a copy; a null argument leaves the ladder list
     * absent.
     */
    public void setLadderList(List<String> ladderList) {
        this.ladderList = ladderList;
    }

    public void setStartBracket(Integer startBracket) {
        this.startBracket = startBracket;
    }

    public Integer getStartBracket() {
        return startBracket;
    }

    public Integer getEndBracket() {
        return endBracket;
    }

    public List<String> getLadderList() {
        return ladderList;
    }
}

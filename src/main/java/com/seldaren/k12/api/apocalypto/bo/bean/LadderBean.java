/*
 * Summarizes one ladder within an ExamSituationBo: a name, an id, four Double averages and the ids
 * of the ranks it covers. The averages are stored as given, and nothing here computes them from
 * the rank ids.
 */
package com.seldaren.k12.api.apocalypto.bo.bean;

import java.util.List;

public class LadderBean {

    private String ladderName;
    private String ladderId;
    /**
     * All four averages are boxed Doubles, so each one can be null when it is not supplied, which
     * is different from 0.0.
     */
    private Double avgQNum;
    private Double avgExam;
    private Double avgDiff;
    private Double avgScore;
    /**
     * Holds the caller's list reference, not a copy.
     */
    private List<String> rankIds;

    public String getLadderId() {
        return ladderId;
    }

    public void setLadderId(String ladderId) {
        this.ladderId = ladderId;
    }

    public Double getAvgQNum() {
        return avgQNum;
    }

    public void setAvgQNum(Double avgQNum) {
        this.avgQNum = avgQNum;
    }

    public Double getAvgExam() {
        return avgExam;
    }

    public void setAvgExam(Double avgExam) {
        this.avgExam = avgExam;
    }

    public Double getAvgDiff() {
        return avgDiff;
    }

    public void setAvgDiff(Double avgDiff) {
        this.avgDiff = avgDiff;
    }

    public Double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }

    public List<String> getRankIds() {
        return rankIds;
    }

    public void setRankIds(List<String> rankIds) {
        this.rankIds = rankIds;
    }

    public String getLadderName() {
        return ladderName;
    }

    public void setLadderName(String ladderName) {
        this.ladderName = ladderName;
    }
}

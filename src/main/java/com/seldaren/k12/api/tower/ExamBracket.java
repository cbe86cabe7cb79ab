/*
 * Mutable holder tying an exam id and a ladder id to a start and end bracket, with hand-written
 * getters and setters instead of Lombok. Each setter stores its value as given.
 */
package com.seldaren.k12.api.tower;

public class ExamBracket {

    private Integer id;
    private String examId;
    /**
     * Boxed Integers stay null until set; unboxing an unset bracket into an int throws
     * NullPointerException.
     */
    private Integer startBracket;
    private Integer endBracket;
    private String ladderId;

    public void setEndBracket(Integer endBracket) {
        this.endBracket = endBracket;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLadderId(String ladderId) {
        this.ladderId = ladderId;
    }

    public void setStartBracket(Integer startBracket) {
        this.startBracket = startBracket;
    }

    public Integer getId() {
        return id;
    }

    public String getExamId() {
        return examId;
    }

    public Integer getStartBracket() {
        return startBracket;
    }

    public Integer getEndBracket() {
        return endBracket;
    }

    public String getLadderId() {
        return ladderId;
    }
}

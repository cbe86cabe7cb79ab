/*
 * Lombok bean pairing a QuestionBean with its AnswerBean list and two separate string sets,
 * pattern and autoPattern.
 */
package com.seldaren.k12.api.mirror;

import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
public class QKPBean {
    private String id;
    private QuestionBean question;
    private Set<String> pattern;
    private List<AnswerBean> answer;
    private Set<String> autoPattern;
}

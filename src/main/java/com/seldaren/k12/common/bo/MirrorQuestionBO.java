/*
 * Question record that takes its id and timestamps from BaseBO, adds scalar fields for content,
 * type, analysis, difficulty, grade and subject, and holds lists of knowledge points, papers,
 * child questions and answers, solutions and patterns. The Integer codes carry no range checks
 * here, and Lombok generates the accessors, equals and toString.
 */
package com.seldaren.k12.common.bo;

import com.seldaren.k12.common.model.ChildAnswerModel;
import com.seldaren.k12.common.model.ChildQuestionModel;
import com.seldaren.k12.common.model.PaperModel;
import com.seldaren.k12.common.model.PatternModel;
import com.seldaren.k12.common.model.SolutionModel;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.List;

/**
 * ClassName: MirrorQuestionBO
 * Description: 题库题目BO
 */
@ToString
@Data
public class MirrorQuestionBO extends BaseBO {

    private String jywId;
    private String content;
    private Integer type;
    private String analysis;
    /**难度*/
    private BigDecimal difficulty;
    private Integer grade;
    private Integer subject;
    private Integer choiceType;
    private String method;
    private String discuss;
    /**
     * The generated equals compares this field with BigDecimal.equals, which is scale-sensitive,
     * so 0.5 and 0.50 count as different values.
     */
    private BigDecimal jzxDifficulty;
    /**知识点信息*/
    private List<String> pointList;
    /**真题卷子信息*/
    private List<PaperModel> paperList;
    /**子题对象*/
    private List<ChildQuestionModel> childQuestionList;
    /**子题答案对象*/
    private List<ChildAnswerModel> childAnswerList;
    /**题解*/
    private List<SolutionModel> solutionList;
    /**题型*/
    private List<PatternModel> patternList;
    /**是否支持自动批改*/
    private Integer autoCorrect;
}

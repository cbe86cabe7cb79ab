/*
 * Answer data for one question position: HTML and LaTeX tips, option lists, and nested answer
 * strings.
 */
package com.seldaren.k12.api.tower;

import java.util.List;

import lombok.Data;

@Data
public class StandAnswers {
    private int index;//问题的位置
    private String htmlTip;
    private List<Options> optionLatexTip;
    private List<Options> optionHtmlTip;
    private String latexTip;
    private Integer type;
    private List<List<String>> standAnswer;
}

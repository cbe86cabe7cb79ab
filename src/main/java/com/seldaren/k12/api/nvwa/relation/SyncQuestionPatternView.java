/*
 * Repeats the question fields of QuestionPatternView, adds createDate and extends ViewBo; the
 * equals and hashCode from @Data skip inherited ViewBo fields by default.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

import java.util.List;

/**
 * 测评结构模式下的题目id的结构树
 */
@Data
public class SyncQuestionPatternView extends ViewBo {
    private String questionId;
    private String contentRoughId;
    private List<String> contentPrecisePatternIds;
    private List<String> contentPreciseSkillIds;
    private Long createDate;
}

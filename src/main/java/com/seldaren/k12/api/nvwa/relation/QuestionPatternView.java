/*
 * Describes one question by id with a single rough id and lists of precise pattern and skill ids;
 * @Data supplies accessors, equals, hashCode and toString.
 */
package com.seldaren.k12.api.nvwa.relation;

import lombok.Data;

import java.util.List;

/**
 * 章节结构模式下的题目id的结构树
 */
@Data
public class QuestionPatternView {
    private String questionId;
    private String contentRoughId;
    private List<String> contentPrecisePatternIds;
    private List<String> contentPreciseSkillIds;
}

/*
 * Groups pattern-to-question lists under one chapterId; the equals and hashCode from @Data ignore
 * inherited ViewBo fields by default.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

import java.util.List;

/**
 * 传过来的章节模式结构树
 */
@Data
public class ChapterPtView  extends ViewBo{
    private String chapterId;
    private List<PatternQuestionRelationView> pts;
    private Long createDate;
}

/*
 * Pairs a chapter id with its PatternQuestionRelationView list; Lombok @Data supplies accessors.
 */
package com.seldaren.k12.api.tower;

import com.seldaren.k12.api.nvwa.relation.PatternQuestionRelationView;
import lombok.Data;

import java.util.List;

@Data
public class ChapterPt {

    private String chapterId;
    private List<PatternQuestionRelationView> pts;
}

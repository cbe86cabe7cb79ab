/*
 * Bundles a question with its answer records; Lombok generates accessors, including for the
 * package-private list.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import com.seldaren.k12.common.bo.MirrorQuestionBO;
import lombok.Data;
import lombok.ToString;

import java.util.List;

@Data
@ToString
public class RecordVO {

    private MirrorQuestionBO question;

    List<AnswerRecordVO> answerRecordVOList;
}

package com.seldaren.k12.api.mirror.entity.vo;

import java.util.List;

import lombok.Data;

// Generated with lombok.
@Data
public class AnswerRecordVO {

    //// 解题记录

    /** 开始批改试题时间 */
    private Long startTime;
    /** 试题结果（批改结果） */
    private Integer result;
    /** 作答情况 */
    private String answer;
    /** 作答评价结果 */
    private Integer answerResult;
    /** 手写笔迹对应的标记节点 */
    private List<QuestionMarkVO> questionMarkList;

    // 结果评价信息
    private String summary;
}

/*
 * Holds one mark node linked to a question record and a question; Lombok generates only getters
 * and setters, with no equals, hashCode or toString.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

// Generated with lombok.
@Getter
@Setter
public class QuestionMarkVO implements Serializable {

    /**
     * A fixed version id, so serialized instances still match this class after changes that leave
     * the id at 1L.
     */
    private static final long serialVersionUID = 1L;

    /** 试题记录id */
    private String questionRecordId;
    /** 试题id */
    private String questionId;
    /** 标记节点类型 */
    private String markNodeType;
    /** 标记标签ID */
    private String markLabelId;
    /** 书写时间 */
    private Long markTime;
}

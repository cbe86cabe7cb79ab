package com.seldaren.k12.api.mirror.entity.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

// Generated with lombok.
@Data
public class PatternVO implements Serializable {
    /** 题模ID */
    private String id;
    /** 题模名称 */
    private String name;
    /** 难度 */
    private BigDecimal difficulty;
    /** 描述 */
    private String description;

    /** 章节ID */
    private String chapterId;
    /** 章节 */
    private String chapterName;
    /** 章节序号*/
    private String orderNum;
    /** 年级 */
    private String grade;
}

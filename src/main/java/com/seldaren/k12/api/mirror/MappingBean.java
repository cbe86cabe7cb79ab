/*
 * Mutable Lombok data holder for one mapping record, with accessors, equality and toString
 * generated.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;

@Data
public class MappingBean {
    private String id;
    private String description;
    private String preWrapperId;
    private Integer minCount;
    private Integer maxCount;
    private String preCode;
    private String code;
    private int type;
    private String conditionType;
    private int construtor;
    private String content;
    private int source;
    private String answer;
    /**
     * Built per instance, so each bean gets its own random markId.
     */
    private MarkBean mark=new MarkBean(MarkBean.NodeType.M);

}

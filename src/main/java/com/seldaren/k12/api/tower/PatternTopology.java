/*
 * Serializable topology entry for one pattern, holding its id, name, difficulty and creation time
 * plus seven boolean relation flags; Lombok @Data supplies accessors and equality.
 */
package com.seldaren.k12.api.tower;

import java.io.Serializable;

import lombok.Data;

@Data
public class PatternTopology implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name; // 关联模式名称
    private String patternId; // 模式ID
    private Double difficulty; // 难度
    private Long createTime; // 创建时间

    private boolean incomingRelation; // 向心题
    private boolean postpositionRelation; // 后置题
    private boolean derivationRelation; // 衍生题
    private boolean reciprocalRelation; // 对易题
    /**
     * Primitive flags default to false when never set.
     */
    private boolean specialRelation;
    private boolean coincidenceRelation;
    private boolean relatedRelation;
}

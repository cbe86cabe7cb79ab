/*
 * Lombok data holder extending PatternVO with identifiers, integer markers, two BigDecimal values
 * and an embedded MirrorQuestionBO; the annotations generate accessors, equals, hashCode and
 * toString.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import com.seldaren.k12.common.bo.MirrorQuestionBO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.math.BigDecimal;

/**
 * Equality covers only the nine fields declared here, so objects differing only in inherited
 * PatternVO fields compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
@Data
public class UserPatternVO extends PatternVO {
   private String evaluationId;
   private Integer recordCount;
   private String userId;
   private Integer patternType;
   private Integer lastUpdateSource;
   private BigDecimal difficulty;
   private BigDecimal masterDegree;
   private Integer master;
   private MirrorQuestionBO question;
}

/*
 * Lombok data holder extending UserPatternVO with a list of RecordVO entries.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * callSuper false limits equals and hashCode to recordVOList alone.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
@Data
public class UserRecordVO extends UserPatternVO {
   private List<RecordVO> recordVOList;
}

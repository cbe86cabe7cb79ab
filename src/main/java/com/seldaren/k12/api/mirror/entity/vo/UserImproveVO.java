/*
 * Lombok data holder that extends UserChapterVO with two lists and two Integer fields; the
 * annotations generate accessors, equals, hashCode and toString.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

@ToString
@EqualsAndHashCode(callSuper = false)
@Data
public class UserImproveVO extends UserChapterVO {
   List<UserPatternVO> userPatternVOList;
   Integer isFirstReport;
   List<RecordPatternVO> recordPatternVOList;
   private Integer recordPatternCount;
}

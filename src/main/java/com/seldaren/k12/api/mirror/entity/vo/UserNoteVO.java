/*
 * Lombok data holder pairing two UserImproveVO lists with Integer counts that are set separately
 * and not derived from the list sizes.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

@EqualsAndHashCode
@ToString
@Data
public class UserNoteVO {
   private List<UserImproveVO> master;
   private Integer masterCount;
   private List<UserImproveVO> toBeMaster;
   private Integer toBeMasterCount;
}

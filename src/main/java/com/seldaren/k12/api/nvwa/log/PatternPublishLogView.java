/*
 * Pattern publish trace adding one message list.
 */
package com.seldaren.k12.api.nvwa.log;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/** 范型发布追踪 */
@EqualsAndHashCode(callSuper = false)
@Data
public class PatternPublishLogView extends PublishLog {

  /**
   * Lombok's equals/hashCode compare only this field.
   */
  private List<String> patternInfos;
}

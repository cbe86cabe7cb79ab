package com.seldaren.k12.common.model;

import lombok.Data;

/**
 * 子答案
 */
@Data
public class ChildAnswerModel {

  /** 答案id */
  private String id;
  /** 序号 */
  private Integer index;
  /** 答案的字符串 */
  private String answer;

}

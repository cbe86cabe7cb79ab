package com.seldaren.k12.common.model;

import lombok.Data;

/**
 * 子题
 */
@Data
public class ChildQuestionModel {
  /** 子题id */
  private String id;
  /** 子题序号 */
  private Integer index;
  /** 题目内容 */
  private String content;

}

package com.seldaren.k12.common.model;

import lombok.Data;

/**
 * 知识点
 */
@Data
public class KnowledgeModel {

  /** id */
  private String id;
  /** 知识点描述 */
  private String name;
  /** 年级 1.一年级, 2.二年级, 3.三年级, 4.四年级, 5.五年级, 6.六年级,
   *       7.初一, 8.初二, 9.初三, 10.高一, 11.高二, 12.高三 */
  private Integer grade;
  /** 科目 参考科目in枚举 */
  private Integer subject;

}

package com.seldaren.k12.common.model;

import lombok.Data;

/**
 * 试卷 元数据
 */
@Data
public class PaperModel {
  /** 试卷id */
  private String id;
  /** 本学期第几次考试 */
  private Integer term;
  /** 试卷来源 */
  private String sourceNotes;
  /** 年级 1.一年级, 2.二年级, 3.三年级, 4.四年级, 5.五年级, 6.六年级,
   *        7.初一, 8.初二, 9.初三, 10.高一, 11.高二, 12.高三 */
  private Integer grade;
  /** 地区 */
  private String region;

}

package com.seldaren.k12.common.model;

import lombok.Data;

/**
 * 考试点
 */
@Data
public class EpModel {
  /** 考试点id */
  private String id;
  /** 考试点描述 1.xxxx */
  private String content;
  /** 年级 1.一年级, 2.二年级, 3.三年级, 4.四年级, 5.五年级, 6.六年级,
   *       7.初一, 8.初二, 9.初三, 10.高一, 11.高二, 12.高三 */
  private Integer grade;
  /** 考试点类型 */
  private PointTypeModel pointType;
  /** 考试点上一级 如果是最顶级则为空 */
  private MappingModel mapping;

}

package com.seldaren.k12.common.model;

import java.util.List;

import lombok.Data;

/**
 * 考试要点
 */
@Data
public class KpModel {
  /** 考试要点id */
  private String id;
  /** 知识点 */
  private KnowledgeModel knowledge;
  /** 考试要点类型 1.知识类, 2.能力类 */
  private Integer type;
  /** 知识类型 1.名称识别, 2.读法与书写,  3.图形表征, 4.数值表征,
   *       5.数量与大小,  6.运算, 7.特征
   *       能力类型
   *       0.其他
   *       10.观察, 11.比较分类, 12.判断推理  13.归纳类比  14.数据处理
   *       15.猜想与假设  16.实验与操作  17.反思与阐述  18.建模与迁移 */
  private Integer specialType;
  /** 考试要点具体描述
   * 1.掌握100以内进位加法和退位减法的笔算方法 。
   2.会口算元以内（不进位）的加法和减法。
   3.能正确地读、写100以内的整十数 。*/
  private String description;
  /** 考试要点深浅 0.未设置 1.浅 2.中 3.深 */
  private Integer direction;
  /** 该要点下的所有专项 */
  private List<SpModel> spList;
  /** 该要点下的所有考察点 */
  private List<EpModel> epList;

}

package com.seldaren.k12.common.model;

import lombok.Data;

/**
 * 种类 关系
 */
@Data
public class MappingModel {
  /** 关系id */
  private String id;
  /** 关系描述*/
  private String description;
  /** 上级关系id */
  private String preMappingId;
  /** 构建该关系最少需要从上级关系取出元素的数量 */
  private Integer minCount;
  /** 构建该关系最多需要从上级关系取出元素的数量 */
  private Integer maxCount;
  /** 相关上级关系的表达式 */
  private String preCode;
  /** 本关系的表达式 */
  private String code;
  /** 关系类型 0.知识点 1.专项 2.考点 */
  private Integer pointType;
  /** 关系类型（种类） 如果不存在为null */
  private String conditionType;
  /** 构造方式 0.本类 1.子类 */
  private Integer constructorType;
  /** 没有下级（个体）时的类容 */
  private String content;
  /** 内容来源 1试卷 2构造 */
  private Integer source;
  /** 没有下级（个体）时的答案参考 */
  private String answer;

}

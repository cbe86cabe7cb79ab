/*
 * Directory publish trace: adds message lists for each category to PublishLog's task id and valid
 * flag. Lombok's equals/hashCode skip those inherited fields.
 */
package com.seldaren.k12.api.nvwa.log;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/** 目录发布追踪 */
@EqualsAndHashCode(callSuper = false)
@Data
public class AreaPublishLogView extends PublishLog {

  // 目录发布信息
  private List<String> areaInfos;

  // 依赖考试和范型的 大知识点以及考试试题数据发布信息
  private List<String> examInfos;

  // 依赖测评题目的 大知识点以及考试试题数据发布
  private List<String> evaluationInfos;

  // 依赖练习题目的 大知识点以及考试试题数据发布
  private List<String> practiseInfos;

  // 阶段和科目关联
  private List<String> dirRankIfnos;

  /**
   * Catch-all list beside the named categories.
   */
  private List<String> others;

  /**
   * Boxed Long, so null until set.
   */
  private Long createDate;
}

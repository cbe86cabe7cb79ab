/*
 * Defines the names of search indices and their document types, grouped by entity: directories,
 * questions, papers, exams, patterns, skills, ranks, publish logs and synced books. Each entity or
 * relation gets an _INDEX field and a matching _TYPE field. Every index name starts with bo_. A
 * pair's two values cannot be derived from each other: some index names carry a _v2 suffix that
 * their type lacks, and some types are short forms such as "r_p" or "pt_pt". Change both values of
 * a pair together.
 */
package com.seldaren.k12.api.nvwa;

/**
 * Fields are public static but not final, so they are not compile-time constants: callers read the
 * current value at run time, and a reassignment anywhere changes the name for every later reader.
 * The class has no methods and holds no per-instance state. Fields pair by prefix; for example,
 * QUESTION_INDEX "bo_question_v2" goes with QUESTION_TYPE "question".
 */
public class EsIndexName {
  /** -------------------------------------------------布局目录-(dir)-------------------------------------------------------- */

  /** 目录索引 */
  public static String DIRECTORY_INDEX = "bo_directory";

  /** 目录类型 */
  public static String DIRECTORY_TYPE = "directory";

  /** 目录与阶段/科目单项关系 */
  public static String DIRECTORY_RANK_RELATION_INDEX = "bo_directory_rank_relation";

  /** 目录与阶段/科目单向关系类型 */
  public static String DIRECTORY_RANK_RELATION_TYPE = "dir_rank";

  /** 目录与大知识点关系 */
  public static String AREA_RELATION_INDEX = "bo_area_relation";

  /** 目录与大知识点单向关系类型 */
  public static String AREA_RELATION_TYPE = "area_relation";

  /** 目录 ladder 关系索引 */
  public static String LADDER_INDEX = "bo_ladder";

  /** 目录 ladder 关系类型 */
  public static String LADDER_TYPE = "ladder";

  /** -------------------------------------------------试题-(question)-------------------------------------------------------- */

  /** 试题索引 */
  public static String QUESTION_INDEX = "bo_question_v2";

  /** 试题类型 */
  public static String QUESTION_TYPE = "question";

  /** 试题项索引 */
  public static String QUESTION_ITEM_INDEX = "bo_question_item";

  /** 试题项类型 */
  public static String QUESTION_ITEM_TYPE = "question_item";

  /** -------------------------------------------------明星题-(stand_answer)-------------------------------------------------------- */

  /** 明星题索引 */
  public static String STAND_ANSWER_INDEX = "bo_stand_answer";

  /** 明星题类型 */
  public static String STAND_ANSWER_TYPE = "stand_answer";

  /** -------------------------------------------------试卷-(paper)-------------------------------------------------------- */

  /** 试卷索引 */
  public static String PAPER_INDEX = "bo_paper";

  /** 试卷类型 */
  public static String PAPER_TYPE = "paper";

  /** -------------------------------------------------大知识点-(area)-------------------------------------------------------- */

  /** 大知识点索引 */
  public static String AREA_INDEX = "bo_area";

  /** 大知识点类型 */
  public static String AREA_TYPE = "area";

  /** 大知识点 <-> 考试 关系索引 */
  public static String AREA_EXAM_RELATION_INDEX = "bo_area_exam_relation";

  /** 大知识点 <-> 考试 关系类型 */
  public static String AREA_EXAM_RELATION_TYPE = "area_exam";

  /** -------------------------------------------------考试-(exam)-------------------------------------------------------- */

  /** 考试索引 */
  public static String EXAM_INDEX = "bo_exam_v2";

  /** 考试类型 */
  public static String EXAM_TYPE = "exam";

  /** -------------------------------------------------考试段落-(exam_bracket)-------------------------------------------------------- */

  /** 考试段落索引 */
  public static String EXAM_BRACKET_INDEX = "bo_exam_bracket";

  /** 考试段落类型 */
  public static String EXAM_BRACKET_TYPE = "exam_bracket";

  /** -------------------------------------------------平台范型-(pattern)-------------------------------------------------------- */

  /** 平台范型索引 */
  public static String PATTERN_INDEX = "bo_exam_pattern";

  /** 平台范型类型 */
  public static String PATTERN_TYPE = "pattern";

  /** -------------------------------------------------平台范型图谱-(pattern)-------------------------------------------------------- */

  /** 平台范型图谱索引 */
  public static String PATTERN_GRAPH_INDEX = "bo_practise_pattern_relation";

  /** 平台范型图谱类型 */
  public static String PATTERN_GRAPH_TYPE = "pt_pt";

  /** -------------------------------------------------全局范型-(global_pattern)-------------------------------------------------------- */

  /** 全局范型索引 */
  public static String GLOBAL_PATTERN_INDEX = "bo_global_pattern";

  /** 全局范型类型 */
  public static String GLOBAL_PATTERN_TYPE = "global_pattern";

  /** -------------------------------------------------全局范型拓扑-(global_pattern_topology)-------------------------------------------------------- */

  /** 全局范型拓扑索引 */
  public static String GLOBAL_PATTERN_TOPOLOGY_INDEX = "bo_global_pattern_topology";

  /** 全局范型拓扑类型 */
  public static String GLOBAL_PATTERN_TOPOLOGY_TYPE = "global_pattern_topology";

  /** -------------------------------------------------全局技巧-(global_skill)-------------------------------------------------------- */

  /** 全局技巧索引 */
  public static String GLOBAL_SKILL_INDEX = "bo_global_skill";

  /** 全局技巧类型 */
  public static String GLOBAL_SKILL_TYPE = "global_skill";

  /** -------------------------------------------------技巧-(skill)-------------------------------------------------------- */

  /** 技巧索引 */
  public static String SKILL_INDEX = "bo_skill";

  /** 技巧类型 */
  public static String SKILL_TYPE = "skill";

  /** -------------------------------------------------阶段/科目-(rank)-------------------------------------------------------- */

  /** 阶段/科目索引 */
  public static String RANK_INDEX = "bo_rank_v2";

  /** 阶段/科目类型 */
  public static String RANK_TYPE = "rank";

  /** 阶段/科目 <-> 试卷 关系索引 */
  public static String RANK_PAPER_INDEX = "bo_rank_paper_question";

  /** 阶段/科目 <-> 试卷 关系类型 */
  public static String RANK_PAPER_TYPE = "r_p";

  /** -------------------------------------------------数据发布-(dp)-------------------------------------------------------- */

  /** 数据发布索引 */
  public static String PUBLISH_LOG_INDEX = "bo_publish_log";

  /** 数据发布类型 */
  public static String PUBLISH_LOG_TYPE = "log";

  /** 目录习题测评题目索引 */
  public static String EVALUATION_QUESTION_INDEX = "bo_evaluation_question_relation";

  /** 目录习题测评题目类型 */
  public static String EVALUATION_QUESTION_TYPE = "rank_q_pt";

  /** 目录习题练习题目索引 */
  public static String PRACTISE_QUESTION_INDEX = "bo_practise_question_relation";

  /** 目录习题练习题目类型 */
  public static String PRACTISE_QUESTION_TYPE = "rank_pt_q";

  /** -------------------------------------------------同步题库-------------------------------------------------------- */

  /** 同步书籍索引 */
  public static String SYNC_BOOKS_INDEX = "bo_sync_books";

  /** 同步书籍类型 */
  public static String SYNC_BOOKS_TYPE = "sync_books";

  /** 同步书籍章节索引 */
  public static String SYNC_BOOKS_CHAPTER_INDEX = "bo_sync_books_chapter";

  /** 同步书籍章节类型 */
  public static String SYNC_BOOKS_CHAPTER_TYPE = "sync_books_chapter";

  /**
   * Video rank index, paired with VIDEO_RANK_TYPE on the next field. Here the index name is the
   * type name with bo_ in front.
   */
  public static String VIDEO_RANK_INDEX = "bo_video_rank";

  /**
   * Type name for bo_video_rank. It must be used with that index, not with RANK_INDEX.
   */
  public static String VIDEO_RANK_TYPE = "video_rank";

  /**
   * Sync chapter index, paired with SYNC_CHAPTER_TYPE. It is a separate name from
   * bo_sync_books_chapter above, so the two cannot be swapped.
   */
  public static String SYNC_CHAPTER_INDEX = "bo_sync_chapter";

  /** 同步章节 类型 */
  public static String SYNC_CHAPTER_TYPE = "sync_chapter";

  /**
   * Sync question index, paired with SYNC_QUESTION_TYPE. It is distinct from QUESTION_INDEX
   * "bo_question_v2".
   */
  public static String SYNC_QUESTION_INDEX = "bo_sync_question";

  /** 同步题目 类型 */
  public static String SYNC_QUESTION_TYPE = "sync_question";

  /**
   * Sync question/pattern index. It differs from SYNC_PT_QUESTION_INDEX only in the order of the
   * words: "question_pt" here, "pt_question" there. Mixing the two would read or write the other
   * index. EVALUATION_QUESTION_TYPE "rank_q_pt" and PRACTISE_QUESTION_TYPE "rank_pt_q" likewise
   * differ only in order.
   */
  public static String SYNC_QUESTION_PT_INDEX = "bo_sync_question_pt";

  /** 同步题目范型 类型 */
  public static String SYNC_QUESTION_PT_TYPE = "sync_question_pt";

  /** 同步题目范型 索引 */
  public static String SYNC_PT_QUESTION_INDEX = "bo_sync_pt_question";

  /** 同步题目范型 索引 类型 */
  public static String SYNC_PT_QUESTION_TYPE = "sync_pt_question";

  /** 同步章节范型 索引 */
  public static String SYNC_CHAPTER_PT_Q_INDEX = "bo_sync_chapter_pt_q";

  /** 同步章节范型 索引 类型 */
  public static String SYNC_CHAPTER_PT_Q_TYPE = "sync_chapter_pt_q";
}

/*
 * Carries one user's report for a chapter: its identity and scan and lock status, counts of
 * patterns by mastery state and of answer records, a map of marks, lists of mastered and
 * to-consolidate patterns, one sample wrong record, and the user's extension info.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import com.seldaren.k12.ares.model.po.UserExt;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class ReportVO {

    // 用户章节id
    private String userChapterId;

    // 章节名字
    private String chapterName;

    // 章节序号
    private String orderNum;

    // 扫描状态
    private Integer scanStatus;

    // 锁定状态
    private Integer lockStatus;

    // 扫描范围
    private String scanRange;

    // 全掌握模式数量
    private Integer masterCount;

    // 待评测模式数量
    private Integer yetScanCount;

    // 待巩固模式数量
    private Integer tbdCount;

    // 模式总数量
    private Integer totalCount;

    // AI全掌握模式数量
    private Integer aiMasterCount;

    // AI巩固模式
    private Integer aiTbdCount;

    // 错题库记录数量
    private Integer wrongRecordCount;

    // 正确记录数量
    private Integer rightRecordCount;

    // 作答记录数量
    private Integer recordCount;

    // 重要标记数量
    private Integer markCount;

    // 记忆标记
    private Map<String, Integer> markMap;

    // 掌握模式列表
    private List<UserPatternVO> masterPattern;

    // 待巩固模式列表
    private List<UserPatternVO> tbdPattern;

    // 错题示例
    private RecordVO wrongRecordDemo;

    // 用户扩展信息
    private UserExt userExt;

}

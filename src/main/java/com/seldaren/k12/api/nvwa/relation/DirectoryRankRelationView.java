/*
 * Top of a three-level tree scoped by namespaceId and exam: professorTree holds
 * ProfessorRankRelationView items, each with ChildDirectoryRankRelationView children that carry
 * rank lists.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 专业层级和他的子节点
 */
@Getter
@Setter
public class DirectoryRankRelationView extends ViewBo {
    /**
     * 子节点关系
     */
    private List<ProfessorRankRelationView> professorTree;

    /**
     * 空间id
     */
    private String namespaceId;

    private String exam;

    /**
     * 创建时间
     */
    private Long createDate;
}

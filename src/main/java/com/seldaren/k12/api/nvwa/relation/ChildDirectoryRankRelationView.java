/*
 * Lombok bean nested in ProfessorRankRelationView.childDir, holding one child dir with its num and
 * rank list.
 */
package com.seldaren.k12.api.nvwa.relation;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 专业树的子节点
 */
@Getter
@Setter
public class ChildDirectoryRankRelationView {
    private String dir;
    private Integer num;
    private List<String> ranks;
}

/*
 * One parent dir node for an areaId inside DirectoryRankRelationView.professorTree, carrying its
 * num and ChildDirectoryRankRelationView children.
 */
package com.seldaren.k12.api.nvwa.relation;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class ProfessorRankRelationView {
    /**
     * 专业id
     */
    private String areaId;

    /**
     * 父节点
     */
    private String dir;
    private Integer num;
    private List<ChildDirectoryRankRelationView> childDir;
}

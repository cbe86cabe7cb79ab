/*
 * Describes one pattern's place in a graph of patterns: the pattern id, the relations pointing
 * into it (inDegree), the relations pointing out of it (outDegree), and a creation time. Both
 * relation sets are lists of PatternRelationView, and Lombok's @Data adds equals, hashCode and
 * toString over these four fields.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

import java.util.List;

@Data
public class GlobalPatternTopologyView extends ViewBo {

    /**
     * <pre>算法ID</pre>
     */
    private String patternId;

    /**
     * <pre>入度算法</pre>
     */
    private List<PatternRelationView> inDegree;

    /**
     * <pre>出度算法</pre>
     */
    private List<PatternRelationView> outDegree;

    /**
     * <pre>创建时间</pre>
     */
    private Long createDate;

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    /**
     * inDegree and outDegree are independent lists, so setting one leaves the other untouched. The
     * stored references are the caller's own lists, so edits the caller makes later show through.
     */
    public void setInDegree(List<PatternRelationView> inDegree) {
        this.inDegree = inDegree;
    }

    public void setOutDegree(List<PatternRelationView> outDegree) {
        this.outDegree = outDegree;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }

    public String getPatternId() {
        return patternId;
    }

    public List<PatternRelationView> getInDegree() {
        return inDegree;
    }

    public List<PatternRelationView> getOutDegree() {
        return outDegree;
    }

    public Long getCreateDate() {
        return createDate;
    }
}

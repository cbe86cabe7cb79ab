/*
 * Represents a single directed edge carrying an int weight between two PatternTopology nodes,
 * built on AbstractEntity. The ends are plain references assigned as given, with no null check. A
 * default-constructed instance has null ends and weight 0 until its setters are called.
 */
package com.seldaren.k12.api.tower.relation;

import com.seldaren.k12.api.tower.AbstractEntity;
import com.seldaren.k12.api.tower.PatternTopology;

public class RelatedOf extends AbstractEntity {

    private static final long serialVersionUID = 1L;

    private PatternTopology startPt;

    private PatternTopology endPt;

    /**
     * Accepts any int through both the constructor and the setter.
     */
    private int weight;

    public RelatedOf() {
    }

    public RelatedOf(PatternTopology startPt, PatternTopology endPt, int weight) {
        this.startPt = startPt;
        this.endPt = endPt;
        this.weight = weight;
    }

    public PatternTopology getStartPt() {
        return startPt;
    }

    public void setStartPt(PatternTopology startPt) {
        this.startPt = startPt;
    }

    public PatternTopology getEndPt() {
        return endPt;
    }

    public void setEndPt(PatternTopology endPt) {
        this.endPt = endPt;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

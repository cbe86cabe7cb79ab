/*
 * Stores a start PatternTopology, an end PatternTopology and an int weight as one
 * AbstractEntity-derived link. The three-argument constructor copies the references and the weight
 * as passed. The no-argument form relies on Java defaults, null for both ends and 0 for the
 * weight, until the setters run.
 */
package com.seldaren.k12.api.tower.relation;

import com.seldaren.k12.api.tower.AbstractEntity;
import com.seldaren.k12.api.tower.PatternTopology;

public class ReciprocalOf   extends AbstractEntity {

    private static final long serialVersionUID = 1L;

    private PatternTopology startPt;

    private PatternTopology endPt;

    /**
     * Unchecked, so negative or zero weights are stored as they are.
     */
    private int weight;

    public ReciprocalOf() {
    }

    public ReciprocalOf(PatternTopology startPt, PatternTopology endPt, int weight) {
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

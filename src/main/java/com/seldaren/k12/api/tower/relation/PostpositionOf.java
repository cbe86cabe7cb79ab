/*
 * Models a weighted, directed pairing of two PatternTopology objects: startPt first, endPt second.
 * It inherits AbstractEntity. Field values come either from the full constructor in one step or
 * from the individual setters after the empty constructor. In the empty case they remain null,
 * null and 0.
 */
package com.seldaren.k12.api.tower.relation;

import com.seldaren.k12.api.tower.AbstractEntity;
import com.seldaren.k12.api.tower.PatternTopology;

public class PostpositionOf  extends AbstractEntity {

    private static final long serialVersionUID = 1L;

    private PatternTopology startPt;

    private PatternTopology endPt;

    /**
     * Kept as a plain int with no validation of range or sign.
     */
    private int weight;

    public PostpositionOf() {
    }

    public PostpositionOf(PatternTopology startPt, PatternTopology endPt, int weight) {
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

/*
 * Pairs an id, set through the inherited setId, with a Double diff value.
 */
package com.seldaren.k12.api.apocalypto.bo;

public class PtDiffBo extends BaseBo {

    private Double diff;

    public PtDiffBo(){

    }

    /**
     * Either argument may be null, and neither is checked.
     */
    public PtDiffBo(String id, Double diff){
        this.setId(id);
        this.diff = diff;
    }

    public Double getDiff() {
        return diff;
    }

    public void setDiff(Double diff) {
        this.diff = diff;
    }
}

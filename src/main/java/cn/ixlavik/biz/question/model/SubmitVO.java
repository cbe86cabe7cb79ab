/*
 * Plain holder of six values (one Boolean, two Integers and three Strings). All of them are
 * nullable and are exposed only through getters and setters, with no checks, conversions or parcel
 * support.
 */
package cn.ixlavik.biz.question.model;

public class SubmitVO {

    /**
     * Boxed types let each field stay null when unset. Callers reading showFlag, flagMaster or
     * flagTip must handle null before unboxing.
     */
    private Boolean showFlag;
    private String patternName;
    private Integer flagMaster;
    private Integer flagTip;
    private String master;
    private String tipUse;//本题解题用了

    public Boolean getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(Boolean showFlag) {
        this.showFlag = showFlag;
    }

    public String getPatternName() {
        return patternName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public Integer getFlagMaster() {
        return flagMaster;
    }

    public void setFlagMaster(Integer flagMaster) {
        this.flagMaster = flagMaster;
    }

    public Integer getFlagTip() {
        return flagTip;
    }

    public void setFlagTip(Integer flagTip) {
        this.flagTip = flagTip;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getTipUse() {
        return tipUse;
    }

    public void setTipUse(String tipUse) {
        this.tipUse = tipUse;
    }

}

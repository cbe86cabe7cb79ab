/*
 * Hand-written bean that splits pattern entries into two lists of the same MasterListBean type,
 * each with its own count. The counts are set separately from the lists, so nothing here keeps
 * masterCount equal to the size of masterList, and a caller must set both.
 */
package cn.ixlavik.lib.data.model.vo;

import java.util.List;

public class PointVO {

    /**
     * The counts are primitive ints, so an unset count reads as 0 while an unset list reads as
     * null.
     */
    private int masterCount;
    private int notMasterCount;
    private List<MasterListBean> masterList;
    private List<MasterListBean> notMasterList;

    public int getMasterCount() {
        return masterCount;
    }

    public void setMasterCount(int masterCount) {
        this.masterCount = masterCount;
    }

    public int getNotMasterCount() {
        return notMasterCount;
    }

    public void setNotMasterCount(int notMasterCount) {
        this.notMasterCount = notMasterCount;
    }

    /**
     * Returns the stored list itself with no copy, so changes made through it affect this object.
     */
    public List<MasterListBean> getMasterList() {
        return masterList;
    }

    public void setMasterList(List<MasterListBean> masterList) {
        this.masterList = masterList;
    }

    public List<MasterListBean> getNotMasterList() {
        return notMasterList;
    }

    public void setNotMasterList(List<MasterListBean> notMasterList) {
        this.notMasterList = notMasterList;
    }

    /**
     * Entry for one pattern; accuracy is held as a String, and recordCount defaults to 0.
     */
    public static class MasterListBean {

        private String patternId;
        private String patternName;
        private int recordCount;
        private String accuracy;

        public String getPatternId() {
            return patternId;
        }

        public void setPatternId(String patternId) {
            this.patternId = patternId;
        }

        public String getPatternName() {
            return patternName;
        }

        public void setPatternName(String patternName) {
            this.patternName = patternName;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }
    }
}

/*
 * A Lombok @Data bean that ties two int indexes to lists of KPBean, PatternTagBean and VPBean
 * entries.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;

import java.util.List;

@Data
public class AnswerBean {

    private int qIndex;
    private int aIndex;

    private List<KPBean> kp;
    private List<PatternTagBean> patternTag;
    private List<VPBean> kpv;


    public AnswerBean(){

    }


}

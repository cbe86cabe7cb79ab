/*
 * A Lombok @Data bean that links a KnowledgeBean to lists of SPBean and EPBean entries plus int
 * type codes; its constructor presets a MarkBean of node type KP.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;

import java.util.List;

@Data
public class KPBean {

    private String id;
    private KnowledgeBean knowledge;
    private int type;//知识点类型
    private int specalType;//特殊类型
    private String description;
    private int direction;//方向

    private List<SPBean> sp;
    private List<EPBean> ep;
    private MarkBean mark;

    public KPBean(){
       this.mark = new MarkBean(MarkBean.NodeType.KP);
    }


}

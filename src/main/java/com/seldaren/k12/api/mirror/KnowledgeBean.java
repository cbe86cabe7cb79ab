/*
 * A Lombok @Data bean with an id, name, grade and subject; its constructor presets a MarkBean of
 * node type K.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;

@Data
public class KnowledgeBean {

    private String id;
    private String name;
    private Integer grade;
    private Integer subject;
    private MarkBean mark;

    public KnowledgeBean(){
        this.mark = new MarkBean(MarkBean.NodeType.K);
    }
}

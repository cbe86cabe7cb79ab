/*
 * A Lombok @Data bean whose constructor always attaches a MarkBean of node type EP, so mark starts
 * out non-null.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;

@Data
public class EPBean {

    private String id;
    private String content;
    private Integer grade;
    private PTypeBean ptype;
    private MappingBean mapping;
    private MarkBean mark;

    public EPBean(){
        this.mark = new MarkBean(MarkBean.NodeType.EP);
    }

}

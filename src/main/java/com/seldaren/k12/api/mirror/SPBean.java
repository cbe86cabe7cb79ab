/*
 * Lombok data bean for one node record.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SPBean {
    private String id;
    private String content;
    private Integer grade;
    private PTypeBean ptype;
    private MappingBean mapping;
    private MarkBean mark;

    /**
     * Pre-fills mark with an SP-typed MarkBean so it starts non-null.
     */
    public SPBean() {
        mark = new MarkBean(MarkBean.NodeType.SP);
    }
}

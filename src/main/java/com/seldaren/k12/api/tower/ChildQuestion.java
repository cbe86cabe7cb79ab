/*
 * Indexed question content with its Solution list; id and timestamp come from BaseBean.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

import java.util.List;

@Data
public class ChildQuestion extends BaseBean{

    private int index;
    private String content;

    private List<Solution> solutions;
}

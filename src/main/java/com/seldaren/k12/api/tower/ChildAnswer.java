/*
 * Indexed answer text that inherits id and update time from BaseBean.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

@Data
public class ChildAnswer extends BaseBean{

    private int index;
    private String answer;
}

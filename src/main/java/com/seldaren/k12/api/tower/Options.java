/*
 * Option entry: an int index, defaulting to 0, plus its content text.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

/**
 * 题目选项
 */
@Data
public class Options extends BaseBean {
    private int index;
    private String content;
}

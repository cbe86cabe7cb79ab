/*
 * Lombok bean holding one content item with an id and position index.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;

@Data
public class QAItemBean {
    private String id;
    private int index;
    private String content;
}

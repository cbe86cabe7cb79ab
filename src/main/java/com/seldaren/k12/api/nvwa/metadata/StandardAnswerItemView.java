/*
 * Lombok @Data holder pairing an item id with its tip and standard answer.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Data;

@Data
public class StandardAnswerItemView {
    private String id;
    private String tip;
    private String standardAnswer;
}

/*
 * Lombok @Data holder of chapter fields; each defaults to null, level included.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

@Data
public class Chapter {
    private String chapterId;
    private String name;
    private String orderNum;
    private Integer level;
    private String grade;
    private String booksId;
    private String parentId;
}

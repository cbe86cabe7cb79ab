/*
 * Holds one book's id and its chapters, grouped per grade.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

import java.util.List;

@Data
public class BookChapter {

    private String bookId;
    private List<GradeChapter> gradeChapters;
}

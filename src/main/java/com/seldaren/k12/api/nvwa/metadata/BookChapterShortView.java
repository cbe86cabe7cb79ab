/*
 * Groups a book's chapters by grade: one book id plus a list of GradeChapterView entries, each
 * holding a grade and its ChapterShortView list, giving a three-level book, grade, chapter
 * nesting.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

import java.util.List;

@Data
public class BookChapterShortView extends ViewBo {

    /**
     * <pre>书籍ID</pre>
     */
    private String bookId;

    /**
     * <pre>按年级分组的章节</pre>
     */
    private List<GradeChapterView> gradeChapters;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * The list reference is stored as given, not copied, so later changes made by the caller show
     * up here; null is accepted.
     */
    public void setGradeChapters(List<GradeChapterView> gradeChapters) {
        this.gradeChapters = gradeChapters;
    }

    public String getBookId() {
        return bookId;
    }

    public List<GradeChapterView> getGradeChapters() {
        return gradeChapters;
    }
}

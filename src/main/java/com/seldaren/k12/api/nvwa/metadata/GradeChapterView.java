/*
 * Pairs one grade string with the chapters that belong to it, and BookChapterShortView keeps a
 * list of these pairs.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Data;

import java.util.List;

@Data
public class GradeChapterView  {
    /**
     * <pre>年级</pre>
     */
    private String grade;

    /**
     * <pre>书籍下的章节结构</pre>
     */
    private List<ChapterShortView> chapters;

    /**
     * The chapter list is stored by reference, and null is accepted.
     */
    public void setChapters(List<ChapterShortView> chapters) {
        this.chapters = chapters;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public List<ChapterShortView> getChapters() {
        return chapters;
    }
}

/*
 * Wraps a list of BookChapterShortView entries in a ViewBo so they travel as one view object with
 * Lombok accessors.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import com.seldaren.k12.api.nvwa.metadata.BookChapterShortView;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class BookChapterView extends ViewBo {
    private List<BookChapterShortView> bookChapters;
}

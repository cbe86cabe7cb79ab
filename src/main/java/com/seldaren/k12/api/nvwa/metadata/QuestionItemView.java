/*
 * Holds a question's ids, its type, LaTeX status and correctness codes, a child count, and lists
 * of items, child items and standard answer items; Lombok @Data generates accessors plus equals,
 * hashCode and toString.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

import java.util.List;

@Data
public class QuestionItemView extends ViewBo {
    private String                      originId;
    private String                      questionId;
    private Integer                     questionType;
    private Integer                     latexStatus;
    private Integer                     isCorrect;
    /**
     * The child count is stored apart from childItems, and nothing in this class keeps the two in
     * step.
     */
    private Integer                     childNum;
    private List<ItemView>              items;
    private List<ItemView>              childItems;
    private List<StandardAnswerItemView> standardAnswer;

}

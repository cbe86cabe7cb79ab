/*
 * Describes one chapter node in short form: name, level, sort order and the ids of its parent and
 * owning book. A node holds no child list; hierarchy is expressed only through parentId, and
 * GradeChapterView collects these nodes per grade.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

@Data
public class ChapterShortView extends ViewBo {
    /**
     * <pre>名称</pre>
     */
    private String name;

    /**
     * <pre>类型</pre>
     */
    private Integer level;

    /**
     * <pre>排序</pre>
     */
    private String orderNum;

    /**
     * <pre>上级ID</pre>
     */
    private String parentId;

    /**
     * <pre>所属书籍ID</pre>
     */
    private String bookId;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * orderNum is a String, so sorting by it compares text: "10" sorts before "9" unless the value
     * is parsed first.
     */
    public String getOrderNum() {
        return orderNum;
    }

    public String getParentId() {
        return parentId;
    }

    public String getBookId() {
        return bookId;
    }
}

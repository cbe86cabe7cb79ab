/*
 * Holds one entry of a book's table of contents in full form: name, order, level, grade, publisher
 * id, parent id, owning book id and creation time. Compared with ChapterShortView it also carries
 * grade, publishId and createDate. Every accessor is a plain store or read with no validation, and
 * Lombok's @Data keeps them while supplying equals, hashCode and toString from these eight fields.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

/**
 * <pre>书籍目录</pre>
 *
 */
@Data
public class ChapterView extends ViewBo {

    /**
     * <pre>名称</pre>
     */
    private String name;

    /**
     * <pre>排序</pre>
     */
    private String orderNum;

    /**
     * <pre>类型</pre>
     */
    private Integer level;

    /**
     * <pre>所属年级</pre>
     */
    private String grade;

    /**
     * <pre>出版社ID</pre>
     */
    private String publishId;

    /**
     * <pre>上级ID</pre>
     */
    private String parentId;

    /**
     * <pre>所属书籍ID</pre>
     */
    private String bookId;

    /**
     * <pre>创建时间</pre>
     */
    private Long createDate;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    /**
     * Nothing here checks that level matches the depth implied by following parentId links, so the
     * two are set independently.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getName() {
        return name;
    }

    /**
     * orderNum is text, as in ChapterShortView, so ordering by it is lexical: "2" comes after
     * "10".
     */
    public String getOrderNum() {
        return orderNum;
    }

    public Integer getLevel() {
        return level;
    }

    public String getGrade() {
        return grade;
    }

    public String getPublishId() {
        return publishId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getBookId() {
        return bookId;
    }

    public Long getCreateDate() {
        return createDate;
    }
}

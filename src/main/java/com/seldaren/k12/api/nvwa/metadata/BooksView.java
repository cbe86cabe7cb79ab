/*
 * Carries one book's metadata: numeric type, name, cover picture address, publisher id and
 * creation time. Lombok's @Data keeps the hand-written accessors and adds equals, hashCode and
 * toString built from these five fields.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

@Data
public class BooksView extends ViewBo {

    /**
     * <pre>书类型</pre>
     */
    private Integer type;

    /**
     * <pre>书名</pre>
     */
    private String name;

    /**
     * <pre>书封面地址</pre>
     */
    private String pic;

    /**
     * <pre>出版社ID</pre>
     */
    private String publishId;

    /**
     * <pre>创建时间</pre>
     */
    private Long createDate;


    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * type is a boxed Integer that reads as null until set, so compare it with equals rather than
     * ==.
     */
    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPublishId() {
        return publishId;
    }

    /**
     * createDate is a Long that stays null until set, so check it before unboxing.
     */
    public Long getCreateDate() {
        return createDate;
    }
}

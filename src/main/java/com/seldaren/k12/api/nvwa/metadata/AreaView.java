/*
 * Holds one area record as plain data: creation time, record id, area name and an origin id. Each
 * field is set and read through its own accessor with no checks, so any of them, including the id,
 * may be null.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;

public class AreaView extends ViewBo {

    /**
     * <pre>创建时间</pre>
     */
    private Long createDate;

    /**
     * <pre>记录Id</pre>
     */
    private String id;

    /**
     * <pre>地区名称</pre>
     */
    private String name;

    /**
     * <pre>量化分析中的解释数值</pre>
     */
    private String originId;

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    /**
     * Overrides the inherited id setter so the id is kept in this class's own field, which the
     * getId override below reads back.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getOriginId() {
        return originId;
    }

    public String getName() {
        return name;
    }

    public Long getCreateDate() {
        return createDate;
    }
}

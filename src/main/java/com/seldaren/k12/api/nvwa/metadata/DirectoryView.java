/*
 * Holds one directory record: creation time, record id, and two name fields stored in name and
 * originId. Its fields and accessors match AreaView one for one, including overriding the
 * inherited id accessors to use a local field.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;

public class DirectoryView extends ViewBo {

    /**
     * <pre>创建时间</pre>
     */
    private Long createDate;

    /**
     * <pre>记录ID</pre>
     */
    private String id;

    /**
     * <pre>英文名称</pre>
     */
    private String name;

    /**
     * <pre>中文名称</pre>
     */
    private String originId;

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    /**
     * The id set here is kept only in this class's field and read back by the getId override
     * below.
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

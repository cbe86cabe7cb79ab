/*
 * Holds one item as four strings: its id, content, item type and view type. It has no base class;
 * Lombok's @Data keeps these accessors and adds equals, hashCode and toString over all four
 * fields.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Data;

@Data
public class ItemView {
    private String itemId;
    private String content;
    private String itemType;
    private String viewType;

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * itemType and viewType are free-form strings, and nothing here limits them to known values.
     */
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getContent() {
        return content;
    }

    public String getItemType() {
        return itemType;
    }

    public String getViewType() {
        return viewType;
    }
}

package com.seldaren.k12.api.nvwa;

/**
 * Base of the index views: every view is stored under its String id.
 */
public class ViewBo {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

package com.seldaren.k12.api.tower;

import lombok.Data;

import java.util.UUID;

@Data
public class BaseBean {

    private String id;
    private long lastUpdateTime;

    /**
     * Assigns a random 32-character hex id only when id is null or empty; existing ids stay.
     */
    public void generateIdIfNotExist() {
        // Through the accessors, so a subclass that declares its own id gets it there.
        if (getId() == null || "".equals(getId())) {
            setId(getUUID32String());
        }
    }

    public void refreshUpdateTime() {
        lastUpdateTime = System.currentTimeMillis();
    }


    private String getUUID32String() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}

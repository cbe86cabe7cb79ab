/*
 * User modification event payload of a user ID, an integer event type and an extension JSON
 * string, with Lombok @Data accessors and a hand-written toString that quotes both strings.
 */
package com.seldaren.k12.common.kafka.event;

import lombok.Data;

/**
 * 用户修改事件
 */
@Data
public class UserModifyEvent {

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 事件类型
     */
    private Integer eventType;

    /**
     * 扩展内容
     */
    private String extJson;

    @Override
    public String toString() {
        return "UserModifyEvent{userId='" + userId + "', eventType=" + eventType + ", extJson='" + extJson + "'}";
    }
}

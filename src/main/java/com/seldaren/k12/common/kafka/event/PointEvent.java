/*
 * Point event payload of a user ID, an integer event type and an extension JSON string. Its
 * hand-written toString quotes eventType but leaves extJson unquoted.
 */
package com.seldaren.k12.common.kafka.event;

import lombok.Data;

/**
 * 积分事件
 */
@Data
public class PointEvent {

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
        return "PointEvent{userId='" + userId + "', eventType='" + eventType + "', extJson=" + extJson + "}";
    }
}

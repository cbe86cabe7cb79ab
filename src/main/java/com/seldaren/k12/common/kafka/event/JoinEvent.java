/*
 * Join event payload whose getters, setters, equals and hashCode come from Lombok @Data, while
 * toString is written by hand.
 */
package com.seldaren.k12.common.kafka.event;

import lombok.Data;

@Data
public class JoinEvent {

    /**
     * 绑定来源
     */
    private Integer relationOrigin;

    /**
     * 邀请类型
     */
    private Integer inviteType;

    /**
     * 分享者id
     */
    private String userId;
    /**
     * 绑定的家长
     */
    private String parentId;

    /**
     * 加入班级id
     */
    private String classCode;

    @Override
    public String toString() {
        // Integer fields print unquoted and String fields quoted; a null field prints as null.
        return "JoinEvent{relationOrigin=" + relationOrigin + ", inviteType=" + inviteType + ", userId='" + userId
                + "', parentId='" + parentId + "', classCode='" + classCode + "'}";
    }

}

package com.seldaren.k12.common.kafka;

/**
 * Kafka 主题名
 *
 */
public class KafkaConstant {

    /**
     * 用户修改相关事件
     */
    public static final String USER_MODIFY_EVENT_TOPIC = "custom_user_modify_event";

    /**
     * 积分相关事件
     */
    public static final String POINT_EVENT_TOPIC = "custom_point_event";

    /**
     * 用户绑定事件
     */
    public static final String JOIN_EVENT_TOPIC = "custom_join_event";

}

/*
 * Holds one trade as a serializable bean, with total and paid amounts as BigDecimal and paid and
 * creation times as Long timestamps.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, so a new
 * field also changes equality.
 */
@Data
public class Trade implements Serializable {

    /**
     * Changing this value makes previously serialized trades fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 交易号;
     */
    private String tradeNo;

    /**
     * 交易类型;
     */
    private Integer tradeType;

    /**
     * 交易描述;
     */

    private String tradeDesc;

    /**
     * 用户ID;
     */

    private String userId;

    /**
     * 交易支付方式;
     */
    private String tradePaytype;

    /**
     * 交易总金额;
     */
    private BigDecimal tradeAmount;

    /**
     * 交易自定义参数;
     */
    private String tradeCustom;

    /**
     * 交易已支付金额;
     */
    private BigDecimal tradePayedAmount;

    /**
     * 交易支付时间; 时间戳
     */
    private Long tradePayedTime;

    /**
     * 交易状态;
     */
    private Integer state;

    /**
     * 消息唯一标识;
     */
    private String tollMsgId;

    /**
     * 创建时间; 时间戳
     */
    private Long createTime;

}

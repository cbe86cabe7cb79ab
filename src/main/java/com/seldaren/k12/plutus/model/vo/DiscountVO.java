package com.seldaren.k12.plutus.model.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 活动折扣信息
 */
@Data
public class DiscountVO implements Serializable {

    /**
     * 折扣用户id
     */
    private String discountUserId;

    /**
     * 支付货物id
     */
    private String skuId;

    /**
     * 渠道id
     */
    private String channelId;

    /**
     * 折扣价格
     */
    private Double discountPrice;
}

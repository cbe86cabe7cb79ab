package com.seldaren.k12.plutus.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 支付信息对象
 */
@Data
public class PayDTO implements Serializable {

    /**
     * 商品（服务）id
     */
    private String skuId;

    /**
     * 支付类型
     */
    private String payType;

    /**
     * 支付方式
     */
    private String payWay;

    /**
     * 第三方支付编码
     */
    private String thirdCode;

    /**
     * 折扣用户id
     */
    private String discountUserId;

    /**
     * 客户端id
     */
    private Integer clientId;


}

/*
 * Serializable Lombok record of a key holding a coupon count, channel, state, buyer and user ids,
 * and timestamps.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class CdKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String cdkey;

    private Integer couponNum;
    /**
     * 渠道
     */
    private Integer channel;

    private Integer state;

    private String usedUserId;

    private String buyUserId;

    /**
     * The times are boxed Long values, so each stays null until set.
     */
    private Long usedTime;

    private Long buyTime;

    private Long createTime;

}

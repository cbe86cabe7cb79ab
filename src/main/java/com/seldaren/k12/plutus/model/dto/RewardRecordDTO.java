package com.seldaren.k12.plutus.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 礼品记录信息
 */
@Data
public class RewardRecordDTO implements Serializable {

    /**
     * 奖励任务id
     */
    private String taskId;

    /**
     * 奖励规则id
     */
    private String rewardId;

    /**
     * 所得用户id
     */
    private String userId;

    /**
     * 奖励编码
     */
    private String rewardCode;

    /**
     * 获得描述
     */
    private String recordDesc;
}

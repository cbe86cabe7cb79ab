package com.seldaren.k12.plutus.model.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 奖励记录
 */
@Data
public class RewardRecordVO implements Serializable {

    /**
     * 奖励编码
     */
    private String rewardCode;

    /**
     * 奖励名称
     */
    private String rewardName;

    /**
     * 申请时间
     */
    private Date applyTIme;

    /**
     * 奖励状态
     */
    private String rewardStatus;

    /**
     * 任务id
     */
    private String taskId;

}

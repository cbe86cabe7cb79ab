package com.seldaren.k12.common.bo;

import lombok.Data;
import lombok.ToString;

/**
 * ClassName: BaseBO
 */
@ToString
@Data
public class BaseBO {

    /**唯一标志*/
    private String id;
    /**最后修改时间*/
    private Long lastUpdateTime;
    /**创建时间*/
    private Long createTime;

}

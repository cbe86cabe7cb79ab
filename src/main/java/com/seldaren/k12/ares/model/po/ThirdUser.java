/*
 * Serializable record holding an accountKey and an Integer source for a userId, with accessors
 * generated by Lombok @Data.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class ThirdUser implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    //验证信息
    private String accountKey;
    //用户来源
    private Integer source;
    private String userId;
}

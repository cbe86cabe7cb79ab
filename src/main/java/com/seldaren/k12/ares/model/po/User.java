package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok derives equals and hashCode from every field, including modifyTime and lastLoginTime. A
 * user changed after being put in a HashSet or used as a map key may no longer be found.
 */
@Data
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id;
     */
    private String id;

    /**
     * username;用户登陆名
     */
    private String username;

    /**
     * password; 用户密码
     */
    private String password;

    /**
     * mobile; 用户手机号
     */
    private String mobile;

    /**
     * email; 用户邮箱
     */
    private String email;

    /**
     * status;
     */
    private Integer status;

    /**
     * last_login_ip; 上次登陆IP
     */
    private String lastLoginIp;

    /**
     * last_client_id; 上次登陆客户端
     */
    private Integer lastClientId;

    /**
     * last_login_time; 上次登陆时间, 时间戳
     */
    private Long lastLoginTime;

    /**
     * register_ip; 注册IP
     */
    private String registerIp;

    /**
     * register_client_id; 注册客户端
     */
    private Integer registerClientId;

    /**
     * register_source; 注册来源
     */
    private Integer registerSource;

    /**
     * modify_time; 修改时间, 时间戳
     */
    private Long modifyTime;

    /**
     * create_time; 创建时间, 时间戳
     */
    private Long createTime;

}

/*
 * Holds the state of one authenticated user: identity, credentials, system, roles, permissions,
 * menus, linked third-party accounts, token and last-login details. Lombok @Data generates the
 * accessors, equals and hashCode from all fields. The hand-written toString takes the place of
 * Lombok's.
 */
package com.seldaren.k12.ares.auth;

import com.seldaren.k12.ares.model.po.Menu;
import com.seldaren.k12.ares.model.po.ThirdUser;
import com.seldaren.k12.ares.model.vo.UserVO;
import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

/**
 * 已认证的用户对象
 */
@Data
public class AuthedUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private UserVO userObject;

    private String username;

    private String mobile;

    private String password;

    private Integer systemId;

    private Integer status;

    private Collection<String> roles;

    private Collection<String> perms;

    private Collection<Integer> systemIds;

    private Collection<Menu> menus;

    private Collection<ThirdUser> thirdUsers;

    private String token;

    private String timestamp;

    private String lastLoginIp;

    private Long lastLoginTime;

    private Integer lastClientId;

    /**
     * As a primitive, this is false unless it is set.
     */
    private boolean registerFlag;

    /**
     * Returns only id, or null when no id is set, so printing the object shows none of the other
     * fields.
     */
    @Override
    public String toString() {
        return this.id;
    }
}

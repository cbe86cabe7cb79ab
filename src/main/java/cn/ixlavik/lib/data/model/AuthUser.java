/*
 * Extends UserExt with token, username, mobile, status, deviceId and roles; the Lombok equals and
 * hashCode also call UserExt's versions.
 */
package cn.ixlavik.lib.data.model;

import com.seldaren.k12.ares.model.po.UserExt;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@EqualsAndHashCode(callSuper = true)
@Data
public class AuthUser extends UserExt {
    private String token;

    private String username;

    private String mobile;

    private Integer status;

    private String deviceId;

    private Collection<String> roles;

}

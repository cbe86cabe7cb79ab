/*
 * Role data plus the ids of its menus and permissions, held as string lists, with accessors
 * generated by Lombok.
 */
package com.seldaren.k12.ares.model.vo;

import com.seldaren.k12.ares.model.po.Role;
import lombok.Data;

import java.util.List;

/**
 * ClassName: RoleVO
 * Description: 角色模型VO
 */
@Data
public class RoleVO extends Role {

    private List<String> menuIds;

    private List<String> permIds;
}

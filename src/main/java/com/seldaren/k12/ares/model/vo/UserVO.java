/*
 * Adds to User a list of role ids, one UserExt record and a list of ThirdUser records, with
 * accessors generated by Lombok.
 */
package com.seldaren.k12.ares.model.vo;

import com.seldaren.k12.ares.model.po.ThirdUser;
import com.seldaren.k12.ares.model.po.User;
import com.seldaren.k12.ares.model.po.UserExt;
import lombok.Data;

import java.util.List;

/**
 * ClassName: UserVO
 * Description: 用户信息VO
 */
@Data
public class UserVO extends User{

    private List<String> roleIds;

    private UserExt userExt;

    private List<ThirdUser> thirdUserList;
}

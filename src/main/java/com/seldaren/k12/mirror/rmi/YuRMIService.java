package com.seldaren.k12.mirror.rmi;

import com.seldaren.k12.mirror.model.vo.UserScopeVO;

import java.util.List;

/**
 * 用户信息相关服务
 */
public interface YuRMIService {

    /**
     * 根据用户id列表获取用户展示信息
     * @param userIds 用户id集合
     * @return List<UserScopeVO> 用户信息列表
     */
    List<UserScopeVO> getUserScopeVOList(List<String> userIds);
}

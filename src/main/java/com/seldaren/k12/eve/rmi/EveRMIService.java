package com.seldaren.k12.eve.rmi;

/**
 * eve 暴露接口
 */
public interface EveRMIService {
    /**
     * 用户行为触发
     * @param userId 用户 ID
     * @param actionType 行为类型
     */
    public void addUserAction(String userId, Integer actionType);
}

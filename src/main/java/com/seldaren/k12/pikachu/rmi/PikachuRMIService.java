package com.seldaren.k12.pikachu.rmi;

import java.util.List;
import java.util.Map;

/**
 * 关系相关服务
 */
public interface PikachuRMIService {

    /**
     * 通过classId 获取班级信息
     * @param classId 班级id
     * @return List<Map<String,Object>> 班级信息列表
     */
    List<Map<String,Object>> getClassMapList(String classId);

    /**
     * 通过classId获取班级下所有用户的userId 包括老师和学生
     * @param classId 班级id
     * @return List<String> userId集合
     */
    List<String> getUserIdListByClassId(String classId);

    /**
     *获取师生关系图
     * @param email 用户标识
     * @return json字符串
     */
    String getTSRelationParent(String email);
}

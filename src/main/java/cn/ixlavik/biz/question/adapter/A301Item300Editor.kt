package cn.ixlavik.biz.question.adapter

import cn.ixlavik.lib.enums.SelfResultEnum

/**
 * 幼儿
 */
data class A301Item300Editor(
        /**
         * 讲解题ID
         */
        val itemId: String,

    /**
     * 题目中的文字
     */
    val childName: String?,

    /**
     * 选择结果
     */
    var childInputText: SelfResultEnum?,
    /**
     * 答案
     */
    var answerPng: String?
)

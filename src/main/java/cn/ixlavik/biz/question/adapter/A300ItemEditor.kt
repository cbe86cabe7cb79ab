package cn.ixlavik.biz.question.adapter

import cn.ixlavik.lib.enums.SelfResultEnum

/**
 * 继续答题选项Bean
 *
 *
 */
data class A300ItemEditor(
    val itemId: String, //题目ID
    val answerPng: String, //正确答案图片地址
    val childName: String?,//选项名称:ABCD
    var childInputText: SelfResultEnum?, //输入的内容:文字
    var childInputImage: String? //输入的内容:图片地址
)

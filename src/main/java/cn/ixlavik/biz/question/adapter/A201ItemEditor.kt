package cn.ixlavik.biz.question.adapter

import cn.ixlavik.lib.enums.SelfResultEnum

/**
 * 答案的填写
 * */
data class A201ItemEditor(
    val itemId:String,
    val answerPng:String,
    val childName:String?,
    var childInputText: SelfResultEnum?,
    var childInputImage:String?
)

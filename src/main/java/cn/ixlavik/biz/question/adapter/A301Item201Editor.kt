/*
 * Holds one row's id, nullable label, chosen SelfResultEnum result and saved image name.
 */
package cn.ixlavik.biz.question.adapter

import cn.ixlavik.lib.enums.SelfResultEnum

data class A301Item201Editor(
    val itemId: String,
    val childName: String?,
    var childInputText: SelfResultEnum?,  //输入的内容
    var answerPng: String?            //保存的图片名称
)

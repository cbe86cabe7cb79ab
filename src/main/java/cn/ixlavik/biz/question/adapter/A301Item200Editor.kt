/*
 * Holds one input row's id, label, typed text, optional saved image file and editable flag.
 */
package cn.ixlavik.biz.question.adapter

import java.io.File

data class A301Item200Editor(
    val itemId: String,
    val childName: String,
    var childInputText: String,  //输入的内容
    var childInputTextFile: File?,          //保存的图片
    var enabled: Boolean
)

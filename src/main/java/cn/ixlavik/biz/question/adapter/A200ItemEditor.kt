/*
 * State for one editable sub-question; the var fields change after creation.
 */
package cn.ixlavik.biz.question.adapter

import java.io.File

data class A200ItemEditor(
    val itemId: String,
    val childName: String,
    var childInputText: String,
    var childInputTextFile: File?,
    var childInputImage: String,
    var enabled: Boolean
)

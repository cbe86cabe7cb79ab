/*
 * Plain row data pairing an item id with a child's name.
 */
package cn.ixlavik.biz.question.adapter

data class A200ItemNotEditor(
    val itemId:String,
    val childName:String,
)

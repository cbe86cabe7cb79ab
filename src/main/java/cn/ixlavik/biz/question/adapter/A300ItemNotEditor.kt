/*
 * Holds one read-only row's title, stored result choice and image path.
 */
package cn.ixlavik.biz.question.adapter

import cn.ixlavik.lib.enums.SelfResultEnum

data class A300ItemNotEditor(
    val itemId: String,
    val childName: String?,
    var childInputText: SelfResultEnum?,
    var childInputImage: String?
)

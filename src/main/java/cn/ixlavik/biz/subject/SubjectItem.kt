/*
 * Holds a subject's id, name, optional description, changeable lock state and price.
 */
package cn.ixlavik.biz.subject

data class SubjectItem (
    val id: String,
    val name: String,
    val desc: String?,
    var lockState: Int,
    val price: String // 价格
)

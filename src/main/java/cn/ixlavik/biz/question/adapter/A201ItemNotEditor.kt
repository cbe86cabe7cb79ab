package cn.ixlavik.biz.question.adapter

/**
 * 答题情况选项Bean
 *
 *
 */
data class A201ItemNotEditor(
    val itemId: String, //题目ID
    val childName: String?,//选项名称:ABCD
    var childInputImage: String? //输入的内容:图片地址
)

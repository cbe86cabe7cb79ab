/*
 * Data holder for a titled row whose image path list may be null.
 */
package cn.ixlavik.biz.question.adapter

data class QuestionInfoItem(
    val itemName: String,
    val pngUrlList: List<String>?
)

/*
 * Data holder for one image path inside a question info row.
 */
package cn.ixlavik.biz.question.adapter

data class QuestionImageItem(
    val imageUrl: String
)

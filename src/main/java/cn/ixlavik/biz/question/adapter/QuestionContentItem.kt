/*
 * Data holder for a question's content image path, resolved when bound.
 */
package cn.ixlavik.biz.question.adapter

data class QuestionContentItem(
    val contentUrl: String
)

/*
 * Row item holding the image path of a question prompt.
 */
package cn.ixlavik.biz.question.adapter

data class QuestionPromptItem(
    val contentUrl: String
)

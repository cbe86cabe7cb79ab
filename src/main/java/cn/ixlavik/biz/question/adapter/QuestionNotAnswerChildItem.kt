/*
 * Row item for a sub-question that needs no answer, with its index.
 */
package cn.ixlavik.biz.question.adapter

data class QuestionNotAnswerChildItem(val childIndex: String)

/*
 * Data holder for a mask item with a mutable countdown value.
 */
package cn.ixlavik.biz.question.adapter

data class QuestionMaskItem(
    var countdownTime: Int
)

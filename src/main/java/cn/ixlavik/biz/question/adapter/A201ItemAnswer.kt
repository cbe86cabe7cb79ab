/*
 * Row data pairing a user's answer with an optional correct-answer image.
 */
package cn.ixlavik.biz.question.adapter

data class A201ItemAnswer(
    val userAnswer:String,
    val result:Int,
    val correctType:Int,
    val correctAnswerUrl:String?,
)

package cn.ixlavik.biz.question.adapter

/**
 * 继续将之前的答题(只读)
 *
 */
data class A300ItemAnswer(
    val userAnswer: String,
    val answerPng: String?,
    val result: Int,
    val correctType: Int//是否已经纠错
)

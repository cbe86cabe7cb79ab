/*
 * Data for one answer row; result 0 marks a wrong answer.
 */
package cn.ixlavik.biz.question.adapter

data class A200ItemAnswer(val userAnswer: String, val result: Int, val correctType: Int, val correctAnswerUrl: String?)

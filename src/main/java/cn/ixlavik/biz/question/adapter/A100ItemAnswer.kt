/*
 * Holds the data for one answer row, where correctAnswer may be null.
 */
package cn.ixlavik.biz.question.adapter

data class A100ItemAnswer(val userAnswer: String, val result: Int, val correctType: Int, val correctAnswer: String?)

/*
 * Pairs a skip flag, which can change in place, with a list of item IDs.
 */
package cn.ixlavik.biz.question.adapter

data class QuestionSkipItem(var skipFlag: Boolean, val itemIdList: List<String>)

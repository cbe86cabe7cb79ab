/*
 * Holds the data for one option row; selected is its only mutable field.
 */
package cn.ixlavik.biz.question.adapter

data class A100ItemEditor(val itemId: String, val optionUrl: String, val optionName: String, var selected: Boolean)

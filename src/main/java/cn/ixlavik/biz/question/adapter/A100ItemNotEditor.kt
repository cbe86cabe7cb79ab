/*
 * Holds one option row with only an image path and a display name.
 */
package cn.ixlavik.biz.question.adapter

data class A100ItemNotEditor(val optionUrl: String, val optionName: String)

/*
 * Holds one option's image URL, name, value and mutable selected flag.
 */
package cn.ixlavik.biz.question.adapter

data class A301Item100Editor(
    val itemId: String,
    val optionUrl: String,
    val optionName: String,
    val optionValue: String,
    var selected: Boolean
)

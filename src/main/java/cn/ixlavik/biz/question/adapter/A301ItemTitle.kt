/*
 * Data holder carrying the child name shown as a list title.
 */
package cn.ixlavik.biz.question.adapter

data class A301ItemTitle(
    val childName: String
)

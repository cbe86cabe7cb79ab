/*
 * Parent list entry with a mutable checked flag and a mutable list of ChildPoint children.
 */
package cn.ixlavik.biz.subject.adapter

data class ParentPoint(val id: String, val name: String, var checked: Boolean,
                       val finished: Boolean, val list: MutableList<ChildPoint>)

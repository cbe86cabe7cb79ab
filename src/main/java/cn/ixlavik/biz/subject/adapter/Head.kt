/*
 * Holds a section heading: obtainLevel picks the indicator colour and text is the label shown.
 */
package cn.ixlavik.biz.subject.adapter

data class Head(val obtainLevel:Int,val text:String){
}

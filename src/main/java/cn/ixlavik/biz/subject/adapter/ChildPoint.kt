/*
 * Holds one selectable child point row; only checked can change, so selection is toggled on the
 * item itself.
 */
package cn.ixlavik.biz.subject.adapter

data class ChildPoint(val id: String,
                      val name: String,
                      var checked: Boolean,
                      val finished: Boolean,
                      val graspPtNum: Int,
                      val countPtNum: Int,
                      val stat: String) {

}

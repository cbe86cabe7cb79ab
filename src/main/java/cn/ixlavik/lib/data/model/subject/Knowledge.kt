/*
 * Parcelable model of one knowledge item, holding its id, nullable completed value, order, name
 * and two KnowledgePoint lists.
 */
package cn.ixlavik.lib.data.model.subject

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Knowledge(
        val id: String,
        val completed: Int?,
        val orderNum: String,
        val name: String,
        val choosePointList: List<KnowledgePoint>,
        val knowledgePointList: List<KnowledgePoint>
) : Parcelable

/*
 * Holds one knowledge point: identifiers, name, nullable mastery figures and its nested Point
 * entries.
 */
package cn.ixlavik.lib.data.model.subject

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes pointList into the Parcel, so Point must stay Parcelable.
 */
@Parcelize
data class KnowledgePoint(
        val id: String,
        val orderNum: String,
        val name: String,
        val detectGrasp: BigDecimal?,
        val completed: Int?,
        val graspPtNum: Int?,
        val countPtNum: Int?,
        val pointList: List<Point>
) : Parcelable

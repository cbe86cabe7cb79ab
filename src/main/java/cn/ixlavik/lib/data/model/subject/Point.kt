/*
 * Parcelable leaf record of one point; accuracy is kept as a String.
 */
package cn.ixlavik.lib.data.model.subject

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Point(
        val id: String,
        val name: String,
        val accuracy: String,
        val totalCount: Int
) : Parcelable

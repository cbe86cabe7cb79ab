/*
 * Parcelable subject record holding its chapters; Chapter must also be Parcelable.
 */
package cn.ixlavik.lib.data.model.subject

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Subject(
        val id: String,
        val name: String,
        val chapterList: List<Chapter>
) : Parcelable

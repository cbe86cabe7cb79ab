/*
 * Has the same fields as Question100Item but is a distinct Parcelable type, so the two cannot be
 * used in place of each other.
 */
package cn.ixlavik.lib.data.model.quesion

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Question100Item2(
    val optionUrl : String,
    val optionName : String,
    var selected : Boolean
):Parcelable

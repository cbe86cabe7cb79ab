/*
 * Parcelable option with a URL, a name and a mutable selected flag.
 */
package cn.ixlavik.lib.data.model.quesion

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Question100Item(
    val optionUrl : String,
    val optionName : String,
    var selected : Boolean
):Parcelable

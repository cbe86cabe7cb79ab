/*
 * Parcelable item with a fixed id and name and mutable input text and image strings.
 */
package cn.ixlavik.lib.data.model.quesion

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Question200Item(
    val itemId:String,
    val childName:String,
    var childInputText:String,
    var childInputImage:String
):Parcelable

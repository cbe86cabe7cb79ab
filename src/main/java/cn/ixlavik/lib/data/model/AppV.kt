/*
 * Parcelable holder for version name, version code and channel, all kept as strings.
 */
package cn.ixlavik.lib.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppV(
    val versionName: String,
    val versionCode: String,
    val appChannel: String
) : Parcelable

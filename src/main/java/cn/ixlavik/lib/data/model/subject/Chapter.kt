package cn.ixlavik.lib.data.model.subject

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 章节
 */
@Parcelize
data class Chapter(
        /** 章节id */
        val id: String,
        val completed: Int?,
        val orderNum: String,
        val image: String,
        val name: String,
        val unfinishedTaskId: String,
        val countPtNum: Int,
        var knowledgeList: List<Knowledge>
) : Parcelable

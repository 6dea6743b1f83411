package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * 日记新增请求 Body
 * images 为字符串数组
 */
@Serializable
data class AddDiaryRequest(
    @SerializedName("content")
    val content: String?,

    @SerializedName("images")
    val images: List<String>?,

    @SerializedName("mood")
    val mood: Int?,

    @SerializedName("location")
    val location: String?,

    @SerializedName("diaryDate")
    val diaryDate: String
)

/*
 * Describes one diary entry decoded from JSON by Gson. Each @SerializedName key matches its
 * property name, and images is parsed by ImagesDeserializer instead of Gson's default list
 * handling.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization also reads this class. It ignores the Gson annotations, including the
 * images adapter, and matches keys by property name.
 */
@Serializable
data class DiaryDTO(
    @SerializedName("diaryId") val diaryId: Long,
    @SerializedName("albumTitle") val albumTitle: String?,
    @SerializedName("content") val content: String?,
    // 使用自定义反序列化器解析 images 字段
    @JsonAdapter(ImagesDeserializer::class)
    // images是字符串数组，保持List<String>
    @SerializedName("images") val images: List<String>?,
    @SerializedName("mood") val mood: Int?,
    @SerializedName("location") val location: String?,
    @SerializedName("diaryDateText") val diaryDateText: String?,
    @SerializedName("day") val day: String?,
    @SerializedName("month") val month: String?,
    @SerializedName("week") val week: String?,
)

/*
 * Collage template as Gson reads it, with each field bound to the JSON key of the same name.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

/**
 * isVip and supportsDynamicRatio are Int flags rather than Booleans; the URL, ratio and slot
 * strings may be null.
 */
data class CollageDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("number") val number: Int, // 拼图编号
    @SerializedName("isVip") val isVip: Int = 0,
    @SerializedName("supportsDynamicRatio") val supportsDynamicRatio: Int,
    @SerializedName("backgroundUrl") val backgroundUrl: String?,
    @SerializedName("previewUrl") val previewUrl: String?,
    @SerializedName("canvasWidth") val canvasWidth: Int,
    @SerializedName("canvasHeight") val canvasHeight: Int,
    @SerializedName("aspectRatio") val aspectRatio: String?,
    @SerializedName("photoSlots") val photoSlots: String?,
)

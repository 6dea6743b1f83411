package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

/**
 * 相框照片区域 DTO（0~1 相对坐标）
 */
data class PhotoRectDTO(
    @SerializedName("x") val x: Double,
    @SerializedName("y") val y: Double,
    @SerializedName("w") val w: Double,
    @SerializedName("h") val h: Double
)

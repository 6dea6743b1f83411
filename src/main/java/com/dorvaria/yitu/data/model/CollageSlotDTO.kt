package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

/**
 * 拼图槽位 DTO
 */
data class CollageSlotDTO(
    @SerializedName("x") val x: Double,
    @SerializedName("y") val y: Double,
    @SerializedName("w") val w: Double,
    @SerializedName("h") val h: Double,
    @SerializedName("shape") val shape: String? = null,
    @SerializedName("cornerRadius") val cornerRadius: Double? = null
)

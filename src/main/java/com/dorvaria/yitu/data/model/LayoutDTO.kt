/*
 * Holds a photo layout parsed from JSON by Gson, with each field bound to the key of the same
 * name.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

data class LayoutDTO(
    @SerializedName("aspectRatio") val aspectRatio: Double,
    @SerializedName("photoRect") val photoRect: PhotoRectDTO,
    @SerializedName("shape") val shape: String,
    @SerializedName("cornerRadius") val cornerRadius: Double
)

/*
 * Gson fills one frame from a JSON object by the annotated keys: its id, category id, image and
 * thumbnail strings, width, height and a nested layout.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

data class FrameDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("categoryId")
    val categoryId: Long,
    @SerializedName("image")
    val image: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("imageWidth")
    val imageWidth: Int,
    @SerializedName("imageHeight")
    val imageHeight: Int,
    @SerializedName("layout")
    val layout: LayoutDTO,
)

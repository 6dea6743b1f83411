/*
 * Gson reads one response holding two separate lists: frame categories and frames.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

data class FrameListResponseDTO(
    @SerializedName("categories")
    val categories: List<FrameCategoryDTO>,
    @SerializedName("frames")
    val frames: List<FrameDTO>,
)

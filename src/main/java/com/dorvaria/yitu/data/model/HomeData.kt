/*
 * Home payload; Gson reads the JSON keys banner and category into two lists, either of which may
 * be null.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class HomeData(
    @SerializedName("banner") val banners: List<BannerData>?,
    @SerializedName("category") val categories: List<CategoryData>?
)

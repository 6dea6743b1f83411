/*
 * Describes one recent image for Gson; each SerializedName repeats its property name, so the JSON
 * keys map to the fields unchanged.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

data class UserRecentImageDTO(
    @SerializedName("imagePath") val imagePath: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("aspectRatio") val aspectRatio: Float
)

/*
 * Holds one banner's display data; linkUrl is null unless given.
 */
package com.dorvaria.yitu.data.model

data class BannerUiModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val linkUrl: String? = null
)

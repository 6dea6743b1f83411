/*
 * Serializable category record; sort defaults to zero, and the styles list may be null.
 */
package com.dorvaria.yitu.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryData(
    val categoryId: Long,
    val categoryName: String,
    val sort: Int = 0,
    val styles: List<StyleItemData>?
)

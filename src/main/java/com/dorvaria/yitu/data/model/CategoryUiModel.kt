/*
 * Category for display, with a string id and a styles list that cannot be null.
 */
package com.dorvaria.yitu.data.model

data class CategoryUiModel(
    val id: String,
    val name: String,
    val styles: List<StyleUiItem>
)

/*
 * Holds one style entry for display, with a cover image kept apart from the URLs actually shown;
 * isVip defaults to false and tag to null.
 */
package com.dorvaria.yitu.data.model

data class StyleUiItem(
    val id: String,
    val title: String,
    val coverUrl: String,          // 封面/预览
    val displayUrls: List<String>, // 实际展示 url 列表
    val aspectRatio: Float,
    val points: Int,
    val isVip: Boolean = false,
    val tag: StyleTagUi? = null,

)

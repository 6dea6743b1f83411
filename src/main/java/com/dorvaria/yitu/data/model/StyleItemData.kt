/*
 * Describes one serializable style entry with its cover, optional display image list, point cost
 * and optional tag.
 */
package com.dorvaria.yitu.data.model

import kotlinx.serialization.Serializable

/**
 * isVip, sort and tag have defaults, so input lacking them decodes as 0, 0 and null.
 */
@Serializable
data class StyleItemData(
    val styleId: Long,
    val title: String,
    val coverUrl: String,
    val displayUrls: List<String>?,
    val points: Int,
    val aspectRatio: Float,  // 宽高比
    val isVip: Int = 0,          // 是否 VIP
    val sort: Int = 0,           // 排序
    val tag: StyleTag? = null    // 风格标签
)

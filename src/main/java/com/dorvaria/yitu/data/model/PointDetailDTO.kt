/*
 * One entry of a points history, with display-ready text for its source, date and expiry.
 */
package com.dorvaria.yitu.data.model

data class PointDetailDTO(
    val detailId: Long, // 变动ID
    val sourceTypeText: String,  // 来源描述
    val pointsChange: Int,  // 积分变动值（正=增加，负=扣减）
    val showDate: String,  // 展示用时间文本
    val expireText: String? = null // 有效期说明（无则为null）
)

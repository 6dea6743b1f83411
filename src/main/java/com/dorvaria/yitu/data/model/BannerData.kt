package com.dorvaria.yitu.data.model

import kotlinx.serialization.Serializable

/**
 * 首页 Banner 数据模型
 * imageUrl：图片地址
 * linkUrl：点击跳转目标，可为空
 */
@Serializable
data class BannerData(
    val imageUrl: String,
    val linkUrl: String? = null,
)

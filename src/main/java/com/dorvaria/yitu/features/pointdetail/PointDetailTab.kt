package com.dorvaria.yitu.features.pointdetail

/**
 * ALL is declared first and is the tab selected when the view model starts.
 */
enum class PointDetailTab(
    val displayName: String,
    val apiType: String? // null 表示全部，否则为 API 的 type 参数
) {
    ALL("全部", null),
    CONSUME("消耗", "consume"),
    EARN("获得", "earn")
}

package com.dorvaria.yitu.features.membership

/**
 * 订阅类型枚举
 */
enum class SubscriptionType {
    MONTHLY,   // 月度
    QUARTERLY, // 季度
    YEARLY,    // 年度
    /**
     * Used when a product name matches none of the keywords.
     */
    UNKNOWN    // 未知
}

package com.dorvaria.yitu.data.model

/** 商品信息 */
data class ProductDTO(
    val productId: Int,
    val name: String,
    val priceText: String,   // 显示用价格文本
    val price: Int,
    val discountNote: String?, // 可选优惠说明
    val billingCycle: String,  // 套餐周期
    val pointText: String,     // 积分文案
    val tips: String?          // 可选提示文案
)

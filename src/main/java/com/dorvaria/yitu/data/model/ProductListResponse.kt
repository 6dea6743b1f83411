package com.dorvaria.yitu.data.model

/**
 * 商品列表响应
 */
data class ProductListResponse(
    val code: Int,
    val message: String,
    val data: List<ProductDTO>
)

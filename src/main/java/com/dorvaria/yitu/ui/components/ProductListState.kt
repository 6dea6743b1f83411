/*
 * Product list state whose base getters give an empty list and no selection, so callers read
 * products and selectedProductId from any state without casting; only Success overrides them.
 */
package com.dorvaria.yitu.ui.components

import com.dorvaria.yitu.data.model.ProductDTO

// 算力充值商品列表状态（PowerRechargeViewModel）；Idle 兼作加载中
sealed class ProductListState {
    open val products: List<ProductDTO> get() = emptyList()
    open val selectedProductId: Int? get() = null

    object Idle : ProductListState()
    data class Success(override val products: List<ProductDTO>, override val selectedProductId: Int?) : ProductListState()
    data class Error(val message: String) : ProductListState()
}

// 充值界面读取的状态即商品列表状态
typealias PowerRechargeState = ProductListState

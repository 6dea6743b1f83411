/*
 * Models the membership screen as one of three states: Idle while loading, Success holding
 * products, the selection and cached user details, or Error with a message.
 */
package com.dorvaria.yitu.features.membership

import com.dorvaria.yitu.data.model.ProductDTO

sealed class MembershipState {
    object Idle : MembershipState()
    data class Success(
        val products: List<ProductDTO>,
        val selectedProductId: Int? = null,
        val isVip: Boolean = false,
        val expiresDate: String? = null,
        val remainingPoints: Int = 0,
        val levelName: String? = null
    ) : MembershipState()
    data class Error(val message: String) : MembershipState()
}

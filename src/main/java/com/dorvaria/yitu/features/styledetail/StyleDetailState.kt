/*
 * Screen states for loading a style's detail: loading, loaded, or failed with message.
 */
package com.dorvaria.yitu.features.styledetail

sealed class StyleDetailState {
    object Loading : StyleDetailState()
    object Success : StyleDetailState()
    data class Error(val message: String) : StyleDetailState()
}

/*
 * States read by AgreementDialog: Idle, Success carrying text, Error carrying a message.
 */
package com.dorvaria.yitu.ui.components

// 协议内容加载状态：Idle 兼作加载中
sealed class ComponentState {
    object Idle : ComponentState()
    data class Success(val content: String) : ComponentState()
    data class Error(val message: String) : ComponentState()
}

/*
 * Success and Error carry a message, while Cancel is a single object with none.
 */
package com.dorvaria.yitu.wxapi

/**
 * 微信分享结果（由 WXEntryActivity 回传）
 */
sealed class WeChatShareResult {
    data class Success(val message: String) : WeChatShareResult()
    data class Error(val message: String) : WeChatShareResult()
    object Cancel : WeChatShareResult()
}

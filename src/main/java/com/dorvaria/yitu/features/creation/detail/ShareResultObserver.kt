/*
 * Ties the share manager's result flow to the given status and message states. observe suspends
 * while it collects shareResultFlow into a new ShareResultCollector, so it keeps running until
 * that flow completes or the calling coroutine is cancelled.
 */
package com.dorvaria.yitu.features.creation.detail

import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.components.OperationStatus
import com.dorvaria.yitu.wxapi.WeChatShareManager

/**
 * 分享结果观察器
 * 专门负责管理分享结果的观察逻辑
 */
class ShareResultObserver(
    private val weChatShareManager: WeChatShareManager,
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>
) {
    
    /**
     * 开始观察分享结果
     */
    suspend fun observe() {
        weChatShareManager.shareResultFlow.collect(
            ShareResultCollector(
                operationStatus = operationStatus,
                operationMessage = operationMessage
            )
        )
    }
}

/*
 * Maps each WeChatShareResult emitted by a flow onto the shared status and message states. Success
 * and Error copy the result's own message with the matching status, while Cancel resets the status
 * to Idle. Nothing is buffered, so each emission simply overwrites whatever the previous one or
 * any other writer of these states left behind.
 */
package com.dorvaria.yitu.features.creation.detail

import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.components.OperationStatus
import com.dorvaria.yitu.wxapi.WeChatShareResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 分享结果收集器
 * 处理分享结果并更新UI状态
 */
class ShareResultCollector(
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>
) : FlowCollector<WeChatShareResult> {
    
    /**
     * Called once per emitted value by the flow being collected; suspends only as long as
     * handleShareResult does.
     */
    override suspend fun emit(value: WeChatShareResult) {
        handleShareResult(value)
    }
    
    /**
     * 处理分享结果
     */
    private suspend fun handleShareResult(result: WeChatShareResult) {
        when (result) {
            is WeChatShareResult.Success -> {
                operationStatus.setOperationStatus( com.dorvaria.yitu.ui.components.OperationStatus.Success)
                operationMessage.setOperationMessage( result.message)
            }
            is WeChatShareResult.Error -> {
                operationStatus.setOperationStatus( com.dorvaria.yitu.ui.components.OperationStatus.Error)
                operationMessage.setOperationMessage( result.message)
            }
            is WeChatShareResult.Cancel -> {
                // A cancelled share clears the message to empty instead of showing text, returning
                // the UI state to its resting values.
                operationStatus.setOperationStatus( com.dorvaria.yitu.ui.components.OperationStatus.Idle)
                operationMessage.setOperationMessage( "")
            }
        }
    }
}

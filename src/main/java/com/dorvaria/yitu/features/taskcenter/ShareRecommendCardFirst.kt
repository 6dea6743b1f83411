package com.dorvaria.yitu.features.taskcenter

import androidx.compose.runtime.State
import com.dorvaria.yitu.wxapi.WeChatShareManager
import kotlinx.coroutines.CoroutineScope

internal class ShareRecommendCardFirst(
    private val weChatShareManager: WeChatShareManager,
    private val promotionCode: String,
    private val isVip: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * isVip is read when the share runs, so the latest value is sent; the Second variant passes 1
     * instead of 0.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        weChatShareManager.shareRecommendCard(
            promotionCode,
            0,
            isVip.value
        )
    }
}

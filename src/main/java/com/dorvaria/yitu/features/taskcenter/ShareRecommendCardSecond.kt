package com.dorvaria.yitu.features.taskcenter

import androidx.compose.runtime.State
import com.dorvaria.yitu.wxapi.WeChatShareManager
import kotlinx.coroutines.CoroutineScope

internal class ShareRecommendCardSecond(
    private val weChatShareManager: WeChatShareManager,
    private val promotionCode: String,
    private val isVip: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same as ShareRecommendCardFirst except the second argument is 1; isVip is read at call time.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        weChatShareManager.shareRecommendCard(
            promotionCode,
            1,
            isVip.value
        )
    }
}

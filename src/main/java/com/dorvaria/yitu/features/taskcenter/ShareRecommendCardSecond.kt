package com.dorvaria.yitu.features.taskcenter

import androidx.compose.runtime.State
import com.dorvaria.yitu.wxapi.WeChatShareManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.CoroutineScope

internal class ShareRecommendCardSecond(
    private val weChatShareManager: WeChatShareManager,
    private val promotionCode: String,
    private val isVip: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same as ShareRecommendCardFirst except it shares to the timeline; isVip is read at call time.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        weChatShareManager.shareRecommendCard(
            promotionCode,
            SendMessageToWX.Req.WXSceneTimeline,
            isVip.value
        )
    }
}

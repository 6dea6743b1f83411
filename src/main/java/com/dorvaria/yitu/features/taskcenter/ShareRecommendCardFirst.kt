package com.dorvaria.yitu.features.taskcenter

import androidx.compose.runtime.State
import com.dorvaria.yitu.wxapi.WeChatShareManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.CoroutineScope

internal class ShareRecommendCardFirst(
    private val weChatShareManager: WeChatShareManager,
    private val promotionCode: String,
    private val isVip: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * isVip is read when the share runs, so the latest value is sent; the Second variant shares to
     * the timeline instead of a chat.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        weChatShareManager.shareRecommendCard(
            promotionCode,
            SendMessageToWX.Req.WXSceneSession,
            isVip.value
        )
    }
}

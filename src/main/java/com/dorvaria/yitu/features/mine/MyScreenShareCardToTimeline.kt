package com.dorvaria.yitu.features.mine

import com.dorvaria.yitu.wxapi.WeChatShareManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

// 以场景 1 分享推荐卡片
internal suspend fun myScreenShareCardToTimeline(weChatShareManager: WeChatShareManager, promotionCode: String, isVip: Boolean) {
    // Differs from myScreenShareCardToSession only in the scene.
    weChatShareManager.shareRecommendCard(promotionCode, scene = SendMessageToWX.Req.WXSceneTimeline, isVip = isVip)
}

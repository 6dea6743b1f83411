package com.dorvaria.yitu.features.mine

import com.dorvaria.yitu.wxapi.WeChatShareManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

// 以场景 0 分享推荐卡片
internal suspend fun myScreenShareCardToSession(weChatShareManager: WeChatShareManager, promotionCode: String, isVip: Boolean) {
    // Differs from myScreenShareCardToTimeline only in the scene.
    weChatShareManager.shareRecommendCard(promotionCode, scene = SendMessageToWX.Req.WXSceneSession, isVip = isVip)
}

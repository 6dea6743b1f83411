package com.dorvaria.yitu.features.mine

import com.dorvaria.yitu.wxapi.WeChatShareManager

// 以场景 1 分享推荐卡片
internal suspend fun myScreenShareCard8(weChatShareManager: WeChatShareManager, promotionCode: String, isVip: Boolean) {
    // Differs from myScreenShareCard7 only in passing scene 1.
    weChatShareManager.shareRecommendCard(promotionCode, scene = 1, isVip = isVip)
}

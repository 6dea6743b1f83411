package com.dorvaria.yitu.features.mine

import com.dorvaria.yitu.wxapi.WeChatShareManager

// 以场景 0 分享推荐卡片
internal suspend fun myScreenShareCard7(weChatShareManager: WeChatShareManager, promotionCode: String, isVip: Boolean) {
    // Differs from myScreenShareCard8 only in passing scene 0.
    weChatShareManager.shareRecommendCard(promotionCode, scene = 0, isVip = isVip)
}

package com.dorvaria.yitu.data.config

/**
 * 微信配置类
 * 存储分享、小程序跳转等微信相关配置
 */
object WeChatConfig {
    // 小程序原始ID（替换为你的实际小程序ID，如 gh_xxxxxx）
    const val MINI_PROGRAM_ID = "你的小程序原始ID"

    // 分享到的小程序路径（替换为你的小程序首页路径，区分大小写！）
    const val MINI_PROGRAM_PATH = "pages/index/index"

    // 分享卡片标题
    const val SHARE_TITLE = "意兔 - AI漫画相机"

    // 分享卡片描述
    const val SHARE_DESCRIPTION = "用AI将照片转换成精美的漫画作品"

    // h5落地页面地址
    const val SHARE_WEB_URL = "https://share-page.example"

    //微信开放平台的应用ID
    const val APP_ID="YOUR_WECHAT_APP_ID"
}

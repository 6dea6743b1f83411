/*
 * Builds a three- or four-line share text: title, description and link, with a VIP prefix on the
 * description.
 */
package unnamed

import com.dorvaria.yitu.data.config.WeChatConfig

/**
 * 推荐给好友的分享文案：复制的文字带推荐链接和邀请码（$$yitu_<code>$$，登录页从剪贴板识别）
 */
object ShareTextBuilder {
    fun getTitle(): String = WeChatConfig.SHARE_TITLE

    fun getDescription(isVip: Boolean): String =
        if (isVip) "我是意兔会员，${WeChatConfig.SHARE_DESCRIPTION}" else WeChatConfig.SHARE_DESCRIPTION

    fun build(isVip: Boolean, shareCode: String): String {
        // With an empty code, only the bare link is added and no invite marker follows.
        if (shareCode.isEmpty()) return "${getTitle()}\n${getDescription(isVip)}\nhttps://share.example/share.html"
        // For shareCode "ab12", the last two lines are the link ending ?shareCode=ab12 and then
        // $$yitu_ab12$$.
        return "${getTitle()}\n${getDescription(isVip)}\nhttps://share.example/share.html?shareCode=$shareCode\n\$\$yitu_$shareCode\$\$"
    }
}

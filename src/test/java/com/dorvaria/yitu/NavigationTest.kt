package com.dorvaria.yitu

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NavigationTest : AppTest() {
    @Test
    fun eachTabAndStyleDetailShowTheirScreen() {
        tab("绘画")
        await("选择风格")
        tab("作品")
        await("登录后查看我的作品")
        tab("我的")
        await("关于意兔")
        tab("首页")
        await("漫画日记")

        // A style card opens style_detail/{styleId}; the bar is off there.
        click("水彩")
        await("一键生成")
        compose.onNode(hasContentDescription("首页") and hasClickAction()).assertDoesNotExist()
    }
}

package com.dorvaria.yitu

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Browse home: the tabs, a style card and the banners. */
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

    /** The stand-in's banners link to a style, to the task center ("mypoint") and to a web page. */
    @Test
    fun eachBannerOpensWhatItsLinkNames() {
        openBanner(0)
        await("一键生成")
        await("漫画")
        back()
        openBanner(1)
        await("任务中心")
        back()
        val browser = ComponentName("org.example.browser", "Browser")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        }
        openBanner(2)
        val web = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("${stub.url}pages/event", web.dataString)
    }

    /** A pull down on home shows the banners; swipes go to the page. */
    private fun openBanner(page: Int) {
        await("漫画日记").performTouchInput { swipeDown() }
        val banner = hasClickAction() and hasContentDescription("")
        repeat(page) { await(banner).performTouchInput { swipeLeft() } }
        await(banner).performClick()
    }
}

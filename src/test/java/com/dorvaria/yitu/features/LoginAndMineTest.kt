package com.dorvaria.yitu.features

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Log in, the Mine tab, log out, account and security, About and its agreements. About does not
 * scroll and its privacy entry lies below Robolectric's default 470dp screen, so the screen is a
 * small phone's 640dp.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h640dp")
class LoginAndMineTest : AppTest() {
    /** Clicks a Mine tab entry, scrolled into view first as the user scrolls to it. */
    private fun mineEntry(text: String) = await(text).performScrollTo().performClick()

    /** The texts of the activity's Android views (the agreements are markdown in a TextView). */
    private fun viewTexts(view: View = compose.activity.window.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun logInShowsTheProfileAndLogOutClearsIt() {
        logIn()
        await("用户" + runBlocking { store.getUserId() })
        await("100")

        mineEntry("设置")
        click("退出当前账号")
        until { runBlocking { store.getAccessToken() }.isEmpty() }
        tab("我的")
        await("登录/注册")
    }

    @Test
    fun loginWaitsForTheTermsTick() {
        fillLogIn()
        val login = await(hasText("登录") and hasClickAction())
        login.assertIsNotEnabled()
        login.performClick()
        compose.waitForIdle()
        assertEquals("", runBlocking { store.getAccessToken() })
        await(isToggleable()).performClick()
        login.assertIsEnabled()
    }

    @Test
    fun accountAndAboutShowTheRegisteredDeviceIdAndAboutOpensTheAgreements() {
        logIn()
        // MainActivity registers the device at start; the user reads its id in both places.
        until { runBlocking { store.getDeviceId() }.isNotEmpty() }
        val deviceId = runBlocking { store.getDeviceId() }
        mineEntry("设置")
        click("账号与安全")
        await(deviceId)
        back()
        back()

        mineEntry("关于意兔")
        await(deviceId)
        // With no mail app to take the feedback link, the user is told so.
        shadowOf(app).checkActivities(true)
        click("反馈/举报")
        assertEquals("无法打开链接", ShadowToast.getTextOfLatestToast())
        shadowOf(app).checkActivities(false)
        click("用户协议")
        until { viewTexts().any { "用户协议" in it && "stand-in text" in it } }
        back()
        // The agreement's page covers About until it has faded out.
        until { viewTexts().isEmpty() }
        click("隐私政策")
        until { viewTexts().any { "隐私政策" in it && "stand-in text" in it } }
    }
}

package com.dorvaria.yitu

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.features.TestBackend
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.DataStoreManagerEntryPoint

@RunWith(AndroidJUnit4::class)
class NavigationTest {
    private val backend = TestBackend.stub
    private val store = EntryPointAccessors.fromApplication(
        ApplicationProvider.getApplicationContext<YituApplication>(), DataStoreManagerEntryPoint::class.java,
    ).dataStoreManager().also { runBlocking { it.savePrivacyAgreementAccepted(true) } }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun tab(label: String) = compose.onNode(hasContentDescription(label) and hasClickAction())

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun eachTabAndStyleDetailShowTheirScreen() {
        tab("绘画").performClick()
        waitFor("选择风格")
        tab("作品").performClick()
        waitFor("登录后查看我的作品")
        tab("我的").performClick()
        waitFor("关于意兔")
        tab("首页").performClick()
        waitFor("漫画日记")

        // A style card opens style_detail/{styleId}; the bar is off there.
        compose.onAllNodesWithText("水彩")[0].performClick()
        waitFor("一键生成")
        tab("首页").assertDoesNotExist()
    }
}

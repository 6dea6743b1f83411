package com.dorvaria.yitu.features

import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.db.AppDatabase
import com.dorvaria.yitu.data.repository.TaskCacheRepository
import com.dorvaria.yitu.features.login.LoginOrRegisterScreen
import com.dorvaria.yitu.features.login.LoginViewModel
import com.dorvaria.yitu.features.mine.MyViewModel
import com.dorvaria.yitu.features.mine.SettingViewModel
import com.dorvaria.yitu.features.mine.renderMyScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class LoginAndMineTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = leaveLoggedOut(app, app.store)
    private val app = ApplicationProvider.getApplicationContext<TestApp>()
    private val stub = TestBackend.stub

    @Test
    fun smsLoginThenMineTabShowsNicknameAndPoints() {
        runBlocking { UserApi(app, app.store).clearLoginData() }
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, "my_screen") {
                composable("my_screen") { renderMyScreen(nav, remember { MyViewModel(app, app.store) }) }
                composable("login") { LoginOrRegisterScreen(nav, remember { LoginViewModel(app.store, app) }) }
            }
        }
        rule.onNodeWithText("登录/注册").performClick()
        rule.onNode(hasSetTextAction() and hasText("手机号")).performTextInput("13800000000")
        val sent = stub.sentSmsCodes.size
        rule.onNodeWithText("发送验证码").performClick()
        rule.waitUntil(5_000) { stub.sentSmsCodes.size > sent }
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput(stub.sentSmsCodes.last())
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("登录").performClick()

        rule.waitUntil(10_000) { runBlocking { app.store.getUserId() }.isNotEmpty() }
        val nickname = "用户" + runBlocking { app.store.getUserId() }
        rule.waitUntil(10_000) { rule.onAllNodesWithText(nickname).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("我的算力").assertExists()
        rule.onNodeWithText("100").assertExists()
    }

    @Test
    fun loginRefusedWithTermsUnticked() {
        runBlocking { UserApi(app, app.store).clearLoginData() }
        val vm = LoginViewModel(app.store, app)
        rule.setContent { LoginOrRegisterScreen(rememberNavController(), vm) }
        rule.onNode(hasSetTextAction() and hasText("手机号")).performTextInput("13800000000")
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput("123456")
        rule.onNodeWithText("登录").assertIsNotEnabled()

        vm.login()
        rule.waitForIdle()
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertEquals("", runBlocking { app.store.getAccessToken() })
    }

    @Test
    fun logoutClearsTheToken() {
        loginAtStub(app, app.store)
        val cache = TaskCacheRepository(TaskService(app, app.store), AppDatabase.getDatabase(app).taskDao(), app.store)
        val vm = SettingViewModel(app, app.store, ImageLoader(app), cache)
        var result: Boolean? = null
        vm.logout { result = it }
        waitFor { result != null }
        assertEquals(true, result)
        assertEquals("", runBlocking { app.store.getAccessToken() })
    }
}

package com.dorvaria.yitu.features

import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.data.datasource.api.DailyTaskService
import com.dorvaria.yitu.data.datasource.api.PointDetailService
import com.dorvaria.yitu.data.datasource.api.ProductService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.features.membership.MembershipScreen
import com.dorvaria.yitu.features.membership.MembershipViewModel
import com.dorvaria.yitu.features.membership.PaymentResultCallback
import com.dorvaria.yitu.features.pointdetail.PointDetailScreen
import com.dorvaria.yitu.features.pointdetail.PointDetailViewModel
import com.dorvaria.yitu.features.taskcenter.TaskCenterViewModel
import com.dorvaria.yitu.features.taskcenter.taskCenterScreen
import com.dorvaria.yitu.ui.components.PowerRechargeViewModel
import com.dorvaria.yitu.utils.PaymentVerificationManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AlipayHelper

@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class MembershipAndTasksTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = leaveLoggedOut(app, app.store)
    private val app = ApplicationProvider.getApplicationContext<TestApp>()

    init {
        TestBackend.stub
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun membershipListsTheProductsAndAPaymentEndsUnpaid() {
        loginAtStub(app, app.store)
        val products = ProductService(app, app.store)
        val verifier = PaymentVerificationManager(products, UserApi(app, app.store))
        val vm = MembershipViewModel(products, app.store, verifier)
        rule.setContent {
            MembershipScreen(rememberNavController(), vm, remember { PowerRechargeViewModel(products, app.store, verifier) })
        }
        rule.waitUntil(10_000) { shown("月度会员") }
        rule.onNodeWithText("支付宝支付 ¥9.90").assertExists()

        // The order comes from the server; the Alipay SDK's answer (here "9000") is only checked with the server.
        vm.createAlipayOrder(1, onSuccess = { order ->
            AlipayHelper.dispatchResult(mapOf("resultStatus" to "9000", "result" to order), PaymentResultCallback(app, vm))
        }, onError = {})
        waitFor(45_000) { ShadowToast.getTextOfLatestToast()?.startsWith("支付验证失败") == true }
        assertEquals("支付验证失败：支付验证超时，请稍后查看会员状态或联系客服", ShadowToast.getTextOfLatestToast())
        assertFalse(runBlocking { app.store.getIsVip() })
    }

    @Test
    fun checkInAddsTheServersPointsAndTheCardShowsDone() {
        loginAtStub(app, app.store)
        val vm = TaskCenterViewModel(app.store, DailyTaskService(app, app.store), UserApi(app, app.store))
        rule.setContent { taskCenterScreen(rememberNavController(), vm) }
        rule.waitUntil(10_000) { shown("签到") && shown("100") }

        rule.onNodeWithText("签到").performClick()
        rule.waitUntil(10_000) { shown("已签到") && shown("105") }
    }

    @Test
    fun pointDetailFiltersByTab() {
        loginAtStub(app, app.store)
        runBlocking { DailyTaskService(app, app.store).checkIn() }
        rule.setContent { PointDetailScreen(rememberNavController(), remember { PointDetailViewModel(PointDetailService(app, app.store), app.store) }) }
        rule.waitUntil(10_000) { shown("每日签到") }

        rule.onNodeWithText("消耗").performClick()
        rule.waitUntil(10_000) { !shown("每日签到") }
        rule.onNodeWithText("获得").performClick()
        rule.waitUntil(10_000) { shown("每日签到") && shown("+5") }
    }
}

package com.dorvaria.yitu.features

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.AppTest
import com.dorvaria.yitu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Membership and points recharge, the task center's daily tasks, point detail, the WeChat share relay. */
@RunWith(AndroidJUnit4::class)
class MembershipAndTasksTest : AppTest() {
    /** Logs in and opens the task center from the Mine tab's points card. */
    private fun openTaskCenter() {
        logIn()
        click("我的算力")
        await("任务中心")
        await("签到")
    }

    /** A task center row, scrolled into view as the user scrolls to it. */
    private fun taskRow(text: String) = compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))

    @Test
    fun membershipListsTheProductsAndAPaymentEndsUnpaid() {
        logIn()
        click("开通会员")
        await("月度会员")
        click("充值算力")
        until { shown("算力充值") && shown("100积分") }
        click("开通会员")
        val orders = stub.orders.size
        click("支付宝支付 ¥9.90")

        // The tap creates the order at the stand-in, which never reports it paid; whatever the
        // Alipay SDK answers here (it cannot pay), the user does not become VIP.
        until { stub.orders.size == orders + 1 }
        compose.waitForIdle()
        assertFalse(runBlocking { store.getIsVip() })
    }

    @Test
    fun checkInAndTheSurveyThenPointDetailFiltersByTab() {
        openTaskCenter()
        await("100")
        click("签到")
        until { shown("已签到") && shown("105") }

        taskRow("问卷调查")
        click("去完成")
        val survey = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, survey.action)
        assertEquals(stub.url + "pages/survey", survey.dataString)

        taskRow("明细")
        click("明细")
        until { shown("每日签到") && shown("+5") }
        click("消耗")
        until { !shown("每日签到") }
        click("获得")
        until { shown("每日签到") && shown("+5") }
    }

    @Test
    fun watchingAnAdGrantsPointsAndSaysSoAfterTheAdCloses() {
        openTaskCenter()
        taskRow("刷新")
        click("刷新")
        // The stand-in ad closes a second after its reward; a user's server answers within that
        // second, so the main looper's clock waits here for the answer.
        val end = System.currentTimeMillis() + 30_000
        while (ShadowLog.getLogsForTag("TaskCenterScreen").none { "Ad reward ready" in it.msg }) {
            check(System.currentTimeMillis() < end) { "no answer to the ad's reward" }
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(10)
        }
        until { shown("观看成功，+10算力") }
        await("110")
    }

    @Test
    fun aWeChatShareResultRecordsTheShare() {
        openTaskCenter()
        // What WeChat sends back after a share: a SendMessageToWX.Resp through the SDK's own channel.
        val extras = Bundle().apply {
            SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = extras
        })
        val intent = shadowOf(app).nextStartedActivity
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get()
        assertTrue(entry.isFinishing)
        until { shown("分享成功，+5算力") }
        await("105")
    }
}

package com.dorvaria.yitu.features

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Browse home, generate from style detail and from draw, and the older work center. */
@RunWith(AndroidJUnit4::class)
class StyleJobsTest : AppTest() {
    private fun addPhotos(count: Int) {
        compose.onNodeWithContentDescription("添加图片").performClick()
        pickPhotos(count)
    }

    @Test
    fun twoPhotosOnStyleDetailMakeTwoWorksThatTheWorkCenterLists() {
        makeTwoWorks()

        // The work center lists both, still queued; they finish while my creations polls them,
        // and a pull down in the work center reloads them as finished.
        val nav = open("work_center")
        until { compose.onAllNodes(hasText("排队中")).fetchSemanticsNodes().size == 2 }
        compose.runOnUiThread { nav.navigate("creation") }
        await("排队中")
        until { !shown("排队中") && !shown("生成中") }
        compose.runOnUiThread { nav.popBackStack() }
        await("排队中")
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        until { compose.onAllNodes(hasText("ID: ", substring = true)).fetchSemanticsNodes().size == 2 }
    }

    /** image_selection lists the user's uploads; 确定 hands the picked one's path back. */
    @Test
    fun anUploadedPhotoIsPickedFromTheRecentImages() {
        logIn()
        tab("首页")
        click("水彩")
        addPhotos(1)
        await(hasText("一键生成") and isEnabled())
        val nav = open("image_selection")
        await(hasContentDescription("我的作品")).performClick()
        await(hasText("确定") and isEnabled()).performClick()
        until { nav.currentDestination?.route == "home" }
        assertTrue(nav.currentBackStackEntry!!.savedStateHandle.get<String>("selected_image_path")!!.matches(Regex("files/\\d+\\.png")))
    }

    @Test
    fun styleDetailRefusesAVipStyleToANonVipUser() {
        logIn()
        tab("首页")
        click("艺术")
        click("国风")
        addPhotos(1)
        await(hasText("一键生成") and isEnabled()).performClick()
        await("该风格为VIP专享，请升级会员后使用")
    }

    @Test
    fun drawAsksForLoginBeforePickingPhotos() {
        tab("绘画")
        await(hasContentDescription("添加图片")).performClick()
        await("发送验证码")
    }

    /** Draw makes images x styles tasks: within the batch limit and the user's points. */
    @Test
    fun drawKeepsImagesTimesStylesWithinTheLimitAndThePoints() {
        logIn()
        tab("绘画")
        await("水彩")
        addPhotos(4)
        until { compose.onAllNodes(hasContentDescription("删除")).fetchSemanticsNodes().size == 4 }

        // 4 photos x 2 styles is over the limit of 4: the second style is refused.
        click("水彩")
        click("漫画")
        await("选择的图片和风格数量组合超出限制（最多4张）")

        // 4 photos x 油画 (30) = 120 > 100 points: the coin alert, and nothing is created.
        click("水彩")
        click("艺术")
        click("油画")
        generate()
        await("算力不足")
        click("取消")
        scrollTo(hasText("选择图片", substring = true))

        // 2 photos x (水彩 10 + 漫画 20) = 60: 2 x 2 tasks.
        repeat(2) { compose.onAllNodes(hasContentDescription("删除"))[0].performClick() }
        click("油画")
        click("热门")
        click("水彩")
        click("漫画")
        generate()
        await("已完成 4/4  成功 4  失败 0")
    }

    private fun scrollTo(node: SemanticsMatcher) = compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(node)

    /** The draw screen's button is the last item of its list. */
    private fun generate() {
        scrollTo(hasText("一键生成", substring = true))
        await(hasText("一键生成", substring = true) and isEnabled()).performClick()
    }
}

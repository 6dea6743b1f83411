package com.dorvaria.yitu.features

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.AppTest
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
        logIn()
        tab("首页")
        click("水彩")
        await("一键生成", substring = true)
        addPhotos(2)
        until { compose.onAllNodes(hasContentDescription("选中的图片", substring = true)).fetchSemanticsNodes().size == 2 }
        await(hasText("一键生成") and isEnabled()).performClick()
        await("已完成 2/2  成功 2  失败 0")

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
}

package com.dorvaria.yitu.features

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.AppTest
import java.time.LocalDate
import kotlin.math.abs
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The comic diary: an entry recorded with two photos of the user's own, its detail, its save. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiaryTest : AppTest() {
    private val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)

    /** Adds one photo through the record sheet's own gallery picker and waits for its upload. */
    private fun addPhotoFromGallery() {
        click("相册")
        pickPhotos(1)
        compose.waitForIdle()
        until { !shown(spinner) }
    }

    /** How many pixels of the node, drawn as on screen, show the picked photo (0xFF3366CC). */
    private fun photoPixels(node: SemanticsNodeInteraction): Int {
        val bounds = node.fetchSemanticsNode().boundsInWindow
        val view = compose.activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(screen)) }
        return (bounds.left.toInt() until bounds.right.toInt()).sumOf { x ->
            (bounds.top.toInt() until bounds.bottom.toInt()).count { y ->
                val c = screen.getPixel(x, y)
                abs(Color.red(c) - 0x33) < 20 && abs(Color.green(c) - 0x66) < 20 && abs(Color.blue(c) - 0xCC) < 20
            }
        }
    }

    @Test
    fun anEntryWithTwoPhotosIsListedWithBothOpensInDetailAndItsPictureSaves() {
        logIn()
        tab("首页")
        click("漫画日记")
        click("记录今天")
        await("添加今天的照片")
        addPhotoFromGallery()
        compose.onNodeWithContentDescription("添加照片").performClick()
        addPhotoFromGallery()
        compose.onNode(hasSetTextAction()).performTextReplacement("今天去了公园")
        compose.onNodeWithContentDescription("确认按钮").performClick()

        // The entry's card shows both photos (two 90dp thumbnails), loaded from the addresses the
        // server answered for them.
        val entry = await(hasText("今天去了公园") and hasClickAction())
        val thumbnail = with(compose.density) { 90.dp.roundToPx() }
        until { photoPixels(entry) >= 2 * thumbnail * thumbnail * 9 / 10 }

        entry.performClick()
        val today = LocalDate.now()
        await("${today.monthValue}月 ${today.dayOfMonth}日")
        // Back from the detail returns to the diary, and back from there to the home page.
        back()
        await("记录今天")
        back()
        until { !shown("记录今天") }
        click("漫画日记")
        await(hasText("今天去了公园") and hasClickAction()).performClick()
        await("${today.monthValue}月 ${today.dayOfMonth}日")
        // The detail shows the first picture loaded (its description is on the loaded image only).
        await(hasContentDescription("日记图片 1")).performClick()
        await("1/2")
        await(hasContentDescription("图片 1"))
        assertFalse(shown("加载图片失败"))

        assertSavesOnePicture { click("保存") }
    }

    @Test
    fun loggedOutTheDiaryButtonOpensLogin() {
        tab("首页")
        click("漫画日记")
        await("发送验证码")
        assertFalse(shown("记录今天"))
    }
}

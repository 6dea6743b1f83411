package com.dorvaria.yitu.features.collage

import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.AppTest
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Photo booth (templates, album unlock, save to the gallery) and the frame editor's frames. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoBoothAndFrameTest : AppTest() {
    private val cells = hasClickAction() and hasAnyAncestor(hasScrollToIndexAction()) and !hasText("经典")
    private val freeTemplate = cells and !hasText("", substring = true)
    private val emptySlot = hasContentDescription("添加照片")

    private fun slots() = compose.onAllNodes(emptySlot).fetchSemanticsNodes().size

    /** Home → 大头贴 → the template sheet of 经典. */
    private fun openSheet() {
        tab("首页")
        click("大头贴")
        click("经典")
        until { compose.onAllNodes(cells).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun theSheetListsBothTemplatesAndLocksTheVipOne() {
        openSheet()
        await(cells and hasText("VIP")).performClick()
        await("VIP专享拼图")
        click("经典")
        await(freeTemplate).performClick()
        until { slots() == 2 }
        assertTrue(!shown("VIP专享拼图"))
    }

    @Test
    fun theAlbumUnlocksForADayAndTheCardSavesUnshiftedWithAPhotoSelected() {
        logIn()
        openSheet()
        await(freeTemplate).performClick()
        // The new user's profile has the album locked (localAlbum 0).
        await(emptySlot).performClick()
        await("相册未解锁")
        click("解锁")
        until { ShadowToast.getTextOfLatestToast() == "已解锁24小时" }
        // The refreshed profile now reports the album open (localAlbum 1).
        until { runBlocking { store.localAlbumFlow.first() } == 1 }
        val firstSlot = await(emptySlot).fetchSemanticsNode().boundsInRoot.center
        compose.onAllNodes(emptySlot)[0].performClick()
        pickPhotos(2)
        until { slots() == 0 }

        // A filled slot selected: its toolbar shows, then 保存 hides it and captures the card.
        compose.onRoot().performTouchInput { click(firstSlot) }
        await("换一张")
        val gallery = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery)
        click("保存")
        until { ShadowToast.getTextOfLatestToast() == "保存成功" }
        assertTrue(shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Yitu_"))
        val card = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // The slots' rows in the picture are where the template puts them on the card (y 72 to
        // 1368 of 1440): not moved down by the toolbar that the save hid.
        val slotRows = (0 until card.height).filter { !isBackground(card.getPixel(card.width / 2, it)) }
        assertEquals(card.height * 72 / 1440f, slotRows.first().toFloat(), 3f)
        assertEquals(card.height * 1368 / 1440f, slotRows.last().toFloat(), 3f)
    }

    /** The screen's background colour 0xFFF4F5F7, give or take JPEG's error. */
    private fun isBackground(pixel: Int) = listOf(16 to 0xF4, 8 to 0xF5, 0 to 0xF7).all { (shift, c) -> abs((pixel shr shift and 0xFF) - c) < 16 }

    @Test
    fun theFrameEditorListsTheFrames() {
        open("frame_editor?imageUri=&imageUrl=")
        await("简约")
        assertEquals(1, compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())).fetchSemanticsNodes().size)
    }
}

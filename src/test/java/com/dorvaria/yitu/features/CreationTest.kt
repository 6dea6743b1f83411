package com.dorvaria.yitu.features

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** My creations (作品) and creation detail, with works made as the user makes them. */
@RunWith(AndroidJUnit4::class)
class CreationTest : AppTest() {
    /** A card of my creations: the only long-clickable nodes on that screen. */
    private val card = SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)

    private fun cards() = compose.onAllNodes(card).fetchSemanticsNodes().size

    private fun finishedCards() = compose.onAllNodes(card and !hasText("", substring = true))

    /** Two works made as the user makes them; my creations opened from the progress panel (查看作品). */
    private fun openTwoWorks() {
        makeTwoWorks()
        await(hasText("查看作品") and isEnabled()).performClick()
    }

    @Test
    fun myCreationsListTheWorksAndOnlyAFinishedOneOpensItsDetail() {
        openTwoWorks()
        until { cards() == 2 }
        // A work still being made shows its status and does not open.
        await(card and hasText("排队中")).performClick()
        compose.waitForIdle()
        assertFalse(shown("创作详情"))
        // The stand-in finishes a work over the polls of my creations; a finished card is only
        // its picture and opens the detail.
        until { !shown("排队中") && !shown("生成中") }
        assertEquals(2, finishedCards().fetchSemanticsNodes().size)
        finishedCards()[0].performClick()
        await("创作详情")
    }

    @Test
    fun detailSavesTheWorkToTheGalleryAndDeletesIt() {
        openTwoWorks()
        until { cards() == 2 && !shown("排队中") && !shown("生成中") }
        finishedCards()[0].performClick()
        await("创作详情")

        assertSavesOnePicture { await(hasText("保存") and isEnabled()).performClick() }

        compose.onNodeWithContentDescription("更多操作").performClick()
        click("删除作品")
        await("确定要删除这个作品吗？")
        compose.onAllNodes(hasText("删除"))[0].performClick()
        until { !shown("创作详情") && cards() == 1 }
    }

    @Test
    fun aWorkWhoseInputImagesAreGoneStillSavesFromItsDetail() {
        openTwoWorks()
        until { cards() == 2 && !shown("排队中") && !shown("生成中") }
        stub.keepsInputImages = false
        try {
            finishedCards()[0].performClick()
            await("创作详情")
            assertSavesOnePicture { await(hasText("保存") and isEnabled()).performClick() }
        } finally {
            stub.keepsInputImages = true
        }
    }
}

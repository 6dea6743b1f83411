package com.dorvaria.yitu.features.collage

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.data.datasource.api.APIs
import com.dorvaria.yitu.data.datasource.api.CollageApi
import com.dorvaria.yitu.data.datasource.api.FrameApi
import com.dorvaria.yitu.data.repository.CollageRepository
import com.dorvaria.yitu.data.repository.FrameRepository
import com.dorvaria.yitu.features.TestApp
import com.dorvaria.yitu.features.TestBackend
import com.dorvaria.yitu.features.frame.FrameEditorScreen
import com.dorvaria.yitu.features.frame.FrameViewModel
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Photo booth and frame editor over the stand-in backend's template and frame lists. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoBoothAndFrameTest {
    @get:Rule
    val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<TestApp>()
    private val retrofit = TestBackend.stub.let { APIs.createRetrofit() }
    private val templateCells = hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())

    private fun show(screen: @Composable (NavHostController) -> Unit) = rule.setContent {
        val nav = rememberNavController()
        NavHost(nav, "screen") {
            composable("screen") { screen(nav) }
            composable("login") {}
            composable("membership") {}
        }
    }

    private fun openBoothSheet() {
        val viewModel = CollageViewModel(CollageRepository(retrofit.create(CollageApi::class.java)))
        show { PhotoBoothScreen(it, viewModel) }
        rule.waitUntil(15_000) {
            check(viewModel.uiState.value.errorMessage == null) { viewModel.uiState.value.errorMessage!! }
            viewModel.uiState.value.collages.isNotEmpty()
        }
        rule.onNodeWithText("经典").performClick()
    }

    @Test
    fun boothShowsTheTemplatesAndLocksTheVipOneForANonVipUser() {
        openBoothSheet()
        assertEquals(2, rule.onAllNodes(templateCells and !hasText("经典")).fetchSemanticsNodes().size)
        rule.onAllNodesWithText("VIP")[0].performClick()
        rule.onNodeWithText("VIP专享拼图").assertExists()
    }

    @Test
    fun savingTheCardWritesAnImageToTheGallery() {
        openBoothSheet()
        rule.onAllNodes(templateCells and !hasText("", substring = true))[0].performClick()
        assertEquals(2, rule.onAllNodesWithContentDescription("添加照片").fetchSemanticsNodes().size)
        val gallery = ByteArrayOutputStream()
        // The first row the activity's resolver inserts.
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery)
        rule.onNodeWithText("保存").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        rule.waitForIdle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Yitu_"))
        assertTrue(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()).width > 0)
    }

    @Test
    fun aLockedAlbumAsksToUnlockInsteadOfOpeningThePicker() {
        runBlocking { app.store.saveLocalAlbum(0) }
        try {
            openBoothSheet()
            rule.onAllNodes(templateCells and !hasText("", substring = true))[0].performClick()
            rule.onAllNodesWithContentDescription("添加照片")[0].performClick()
            rule.onNodeWithText("相册未解锁").assertExists()
        } finally {
            runBlocking { app.store.saveLocalAlbum(1) }
        }
    }

    @Test
    fun frameEditorListsTheFrames() {
        val viewModel = FrameViewModel(FrameRepository(retrofit.create(FrameApi::class.java)))
        show { FrameEditorScreen(it, viewModel = viewModel) }
        rule.waitUntil(15_000) { viewModel.uiState.value.frames.isNotEmpty() }
        rule.onNodeWithText("简约").assertExists()
        assertEquals(1, rule.onAllNodes(templateCells).fetchSemanticsNodes().size)
    }
}

package com.dorvaria.yitu.features

import android.graphics.Bitmap
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvaria.yitu.data.datasource.api.DiaryService
import com.dorvaria.yitu.data.datasource.api.ImageUploadService
import com.dorvaria.yitu.data.model.DiaryUiState
import com.dorvaria.yitu.ui.diary.DiaryDetailScreen
import com.dorvaria.yitu.ui.diary.DiaryScreen
import com.dorvaria.yitu.ui.diary.DiaryViewModel
import com.dorvaria.yitu.ui.diary.ImageUploadWithTextStatus
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The comic diary against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class DiaryTest {
    @get:Rule
    val rule = createComposeRule()
    private val stub = TestBackend.stub
    private val app = ApplicationProvider.getApplicationContext<TestApp>()
    private val store = app.store

    @Test
    fun recordingAnEntryWithAPhotoPostsItAndTheEntryOpensInDetail() {
        loginAtStub(app, store)
        val vm = DiaryViewModel(DiaryService(app, store), ImageUploadService(app, store), store, app)
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, "diary") {
                composable("diary") { DiaryScreen(onBackClick = {}, navController = nav, viewModel = vm) }
                composable("diary_detail/{diaryId}") { entry ->
                    val id = entry.arguments!!.getString("diaryId")!!.toLong()
                    DiaryDetailScreen((vm.uiState.value as DiaryUiState.Success).diaries.first { it.diaryId == id }, onBackClick = {})
                }
            }
        }
        rule.until { vm.uiState.value is DiaryUiState.Success }
        vm.addUploadedImage(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888))
        rule.until { vm.diaryImages.value.singleOrNull()?.status == ImageUploadWithTextStatus.SUCCESS }

        rule.onNodeWithText("记录今天").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("今天去了公园")
        rule.onNodeWithContentDescription("确认按钮").performClick()
        fun posted() = (vm.uiState.value as DiaryUiState.Success).diaries.firstOrNull { it.content == "今天去了公园" }
        rule.until { posted() != null }
        assertEquals(1, posted()!!.images!!.size)

        rule.onNodeWithText("今天去了公园").performClick()
        rule.until { rule.onAllNodes(androidx.compose.ui.test.hasText("${LocalDate.now().monthValue}月 ${LocalDate.now().dayOfMonth}日")).fetchSemanticsNodes().isNotEmpty() }
    }
}

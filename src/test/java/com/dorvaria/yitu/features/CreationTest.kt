package com.dorvaria.yitu.features

import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.ImageUploadService
import com.dorvaria.yitu.data.datasource.api.TaskCreateService
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.db.AppDatabase
import com.dorvaria.yitu.data.repository.TaskCacheRepository
import com.dorvaria.yitu.data.repository.TaskProgressMonitor
import com.dorvaria.yitu.data.repository.TaskRepository
import com.dorvaria.yitu.features.creation.CreationScreen
import com.dorvaria.yitu.features.creation.CreationViewModel
import com.dorvaria.yitu.features.creation.detail.CreationDetailScreen
import com.dorvaria.yitu.features.creation.detail.CreationDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My creations list and creation detail against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class CreationTest {
    @get:Rule
    val rule = createComposeRule()
    private val stub = TestBackend.stub
    private val app = ApplicationProvider.getApplicationContext<TestApp>()
    private val store = app.store
    private val tasks = TaskService(app, store)

    /** Creates a task at the stand-in from one uploaded photo; finished ones are polled to status 3. */
    private fun task(finished: Boolean): Long = runBlocking {
        val photo = java.io.File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val url = ImageUploadService(app, store).uploadImage(photo).getOrThrow()
        val id = TaskCreateService(app, store).createTask(1, listOf(url)).getOrThrow()
        if (finished) repeat(2) { tasks.getTaskDetail(id) }
        id
    }

    private fun tasksOnStub() = runBlocking { tasks.getUserTasks(1).getOrThrow().tasks.map { it.taskId } }

    private fun showDetail(id: Long) = CreationDetailViewModel(tasks, store, ImageLoader(app), app).also { vm ->
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, "detail") { composable("detail") { CreationDetailScreen(nav, id, vm) } }
        }
        rule.until { vm.task.value != null }
    }

    @Test
    fun listShowsTheStubsTasksAndAFinishedOneOpensItsDetail() {
        loginAtStub(app, store)
        val done = task(finished = true)
        task(finished = false)
        val cache = TaskCacheRepository(tasks, Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build().taskDao(), store)
        val vm = CreationViewModel(TaskRepository(cache), cache, TaskProgressMonitor(cache, store), store, tasks, UserApi(app, store), app, ImageLoader(app))
        val detail = CreationDetailViewModel(tasks, store, ImageLoader(app), app)
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, "creation") {
                composable("creation") { CreationScreen(nav, vm) }
                composable("creation_detail/{taskId}") { CreationDetailScreen(nav, it.arguments!!.getString("taskId")!!.toLong(), detail) }
            }
        }
        rule.until { vm.tasks.value.size == 2 }
        // The finished task's card is the one without a status text.
        rule.onNode(hasClickAction() and !hasText("", substring = true)).performClick()
        rule.until { detail.task.value != null }
        assertEquals(done, detail.task.value!!.id)
        rule.onNodeWithText("创作详情").assertExists()
    }

    @Test
    fun deleteRemovesTheTaskOnTheStub() {
        loginAtStub(app, store)
        val id = task(finished = true)
        showDetail(id)
        rule.onNodeWithContentDescription("更多操作").performClick()
        rule.onNodeWithText("删除作品").performClick()
        rule.onAllNodesWithText("删除")[0].performClick()
        rule.until { id !in tasksOnStub() }
    }

    @Test
    fun saveWritesAnImageToMediaStore() {
        loginAtStub(app, store)
        showDetail(task(finished = true))
        rule.onNodeWithText("保存").performClick()
        rule.until { rule.onAllNodesWithText("图片已保存到相册").fetchSemanticsNodes().isNotEmpty() }
        val insert = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Yitu_"))
    }
}

package com.dorvaria.yitu.features

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.HomeService
import com.dorvaria.yitu.data.datasource.api.ImageUploadService
import com.dorvaria.yitu.data.datasource.api.StyleService
import com.dorvaria.yitu.data.datasource.api.TaskCreateService
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.db.AppDatabase
import com.dorvaria.yitu.data.repository.HomeCacheRepository
import com.dorvaria.yitu.data.repository.TaskCacheRepository
import com.dorvaria.yitu.data.repository.TaskProgressMonitor
import com.dorvaria.yitu.features.ads.NativeAdViewModel
import com.dorvaria.yitu.features.draw.DrawScreen
import com.dorvaria.yitu.features.home.HomeViewModel
import com.dorvaria.yitu.features.home.buildHomeScreen
import com.dorvaria.yitu.features.draw.DrawViewModel
import com.dorvaria.yitu.features.styledetail.ImageUploadStatus
import com.dorvaria.yitu.features.styledetail.StyleDetailScreen
import com.dorvaria.yitu.features.styledetail.StyleDetailViewModel
import com.dorvaria.yitu.utils.PangleAdManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 8 against the stand-in backend: browse home, generate from style detail and from draw. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class StyleJobsTest {
    @get:Rule
    val rule = createComposeRule()
    private val stub = TestBackend.stub // started before the services below are built
    private val app = ApplicationProvider.getApplicationContext<TestApp>()
    private val store = app.store
    private val home = HomeCacheRepository(HomeService(app, store), store)
    private val monitor = TaskProgressMonitor(
        TaskCacheRepository(TaskService(app, store), Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build().taskDao(), store),
        store
    )

    /** The native ad under the progress panel takes its ViewModel from this owner, as hiltViewModel would. */
    private val adOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }.also {
        ViewModelProvider(it.viewModelStore, viewModelFactory { initializer { NativeAdViewModel(PangleAdManager()) } })[NativeAdViewModel::class.java]
    }

    private fun show(route: String, screen: @Composable (NavHostController) -> Unit) = rule.setContent {
        val nav = rememberNavController()
        NavHost(nav, route) {
            composable(route) { CompositionLocalProvider(LocalViewModelStoreOwner provides adOwner) { screen(nav) } }
            composable("membership") {}
            composable("login") { Text("login page") }
            composable("creation") {}
            composable("style_detail/{styleId}") { Text("style ${it.arguments?.getString("styleId")}") }
        }
    }

    /** Runs the main looper (and its delays) until the condition holds. */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
    }

    /** The draw screen's button is the last item of its list. */
    private fun generate() {
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("一键生成"))
        rule.onNodeWithText("一键生成").performClick()
    }

    private fun styleDetail() = StyleDetailViewModel(UserApi(app, store), StyleService(app, store), home, ImageUploadService(app, store),
        TaskCreateService(app, store), store, TaskService(app, store), monitor, ImageLoader(app), app)

    private fun draw() = DrawViewModel(UserApi(app, store), StyleService(app, store), home, ImageUploadService(app, store),
        TaskCreateService(app, store), store, monitor, ImageLoader(app), app)

    private fun photo() = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)

    private fun tasksOnStub() = runBlocking { TaskService(app, store).getUserTasks(1).getOrThrow().tasks.size }

    @Test
    fun homeShowsTheStandInsCategoriesAndOpensAStyle() {
        val vm = HomeViewModel(UserApi(app, store), HomeService(app, store), StyleService(app, store), home, store, ImageLoader(app))
        show("home") { buildHomeScreen(it, vm) }
        until { vm.homeData.value != null }
        rule.onNodeWithText("热门").assertExists()
        rule.onNodeWithText("艺术").assertExists()
        rule.onNodeWithText("漫画").performClick()
        rule.onNodeWithText("style 2").assertExists()
    }

    @Test
    fun generatingFromStyleDetailCreatesOneTaskPerPhoto() {
        loginAtStub(app, store)
        val vm = styleDetail()
        show("style_detail") { StyleDetailScreen(it, "1", vm) }
        until { vm.batchTaskLimit.value == 4 && vm.style.value != null }
        repeat(2) { vm.addImage(photo()) }
        until { vm.imageStates.value.all { it.status == ImageUploadStatus.SUCCESS } }

        rule.onNodeWithText("一键生成").performClick()
        until { vm.completedTasks.value == 2 }
        rule.onNodeWithText("已完成 2/2  成功 2  失败 0").assertExists()
        assertEquals(2, tasksOnStub())
    }

    @Test
    fun styleDetailRefusesAVipStyleToANonVipUser() {
        loginAtStub(app, store)
        val vm = styleDetail()
        show("style_detail") { StyleDetailScreen(it, "4", vm) }
        until { vm.style.value != null }
        vm.addImage(photo())
        until { vm.imageStates.value.all { it.status == ImageUploadStatus.SUCCESS } }
        rule.onNodeWithText("一键生成").performClick()
        rule.onNodeWithText("该风格为VIP专享，请升级会员后使用").assertExists()
        assertEquals(0, tasksOnStub())
    }

    @Test
    fun drawAsksForLoginBeforePickingPhotos() {
        runBlocking { UserApi(app, store).clearLoginData() }
        val vm = draw()
        show("draw") { DrawScreen(it, vm) }
        until { vm.homeData.value != null }
        rule.onNodeWithContentDescription("添加图片").performClick()
        until { rule.onAllNodesWithText("login page").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun drawRefusesAStyleThatTakesImagesTimesStylesOverTheBatchLimit() {
        loginAtStub(app, store)
        val vm = draw()
        show("draw") { DrawScreen(it, vm) }
        until { vm.batchTaskLimit.value == 4 && vm.homeData.value != null }
        repeat(4) { vm.addImage(photo()) }
        rule.onNodeWithText("水彩").performClick()
        rule.onNodeWithText("漫画").performClick()
        rule.onNodeWithText("选择的图片和风格数量组合超出限制（最多4张）").assertExists()
        assertEquals(setOf("1"), vm.selectedStyleIds.value)
    }

    @Test
    fun drawRefusesWhenPointsAreShortThenCreatesImagesTimesStylesTasks() {
        loginAtStub(app, store)
        val vm = draw()
        show("draw") { DrawScreen(it, vm) }
        until { vm.batchTaskLimit.value == 4 && vm.remainingPoints.value == 100 && vm.homeData.value != null }
        repeat(4) { vm.addImage(photo()) }
        until { vm.imageStates.value.size == 4 && vm.imageStates.value.all { it.status == ImageUploadStatus.SUCCESS } }

        // 4 photos x 油画 (30) = 120 > 100 points: the coin alert, and nothing is created.
        rule.onNodeWithText("艺术").performClick()
        rule.onNodeWithText("油画").performClick()
        generate()
        rule.onNodeWithText("算力不足").assertExists()
        rule.onNodeWithText("取消").performClick()
        assertEquals(0, tasksOnStub())

        // 2 photos x (水彩 10 + 漫画 20) = 60: 2 x 2 tasks.
        vm.removeImage(3)
        vm.removeImage(2)
        rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("油画"))
        rule.onNodeWithText("油画").performClick()
        rule.onNodeWithText("热门").performClick()
        rule.onNodeWithText("水彩").performClick()
        rule.onNodeWithText("漫画").performClick()
        generate()
        until { vm.completedTasks.value == 4 }
        assertEquals(4, vm.successfulTasks.value)
        assertEquals(4, tasksOnStub())
    }
}

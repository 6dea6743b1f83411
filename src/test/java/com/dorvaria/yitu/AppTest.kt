package com.dorvaria.yitu

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.dorvaria.yitu.data.datasource.api.APIs
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.stubs.BackendStub
import com.dorvaria.yitu.stubs.StandInCamera
import com.dorvaria.yitu.util.CameraXManager
import dagger.hilt.android.EntryPointAccessors
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.IntBuffer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import unnamed.DataStoreManagerEntryPoint

/** One stand-in backend for the test JVM. */
object TestBackend {
    val stub: BackendStub = BackendStub.start()
}

/**
 * A job test: MainActivity under the real YituApplication, started as its user starts it, with the
 * stand-in backend and camera set as the start command (StartApp) sets them. Before the activity
 * starts, the user is logged out and the consent is given (or not).
 */
abstract class AppTest(consent: Boolean = true) {
    protected val stub = TestBackend.stub.also {
        APIs.backendUrl = it.url
        CameraXManager.deviceFactory = { StandInCamera() }
    }
    protected val app: YituApplication = ApplicationProvider.getApplicationContext()
    protected val store = EntryPointAccessors.fromApplication(app, DataStoreManagerEntryPoint::class.java).dataStoreManager()

    init {
        runBlocking {
            UserApi(app, store).clearLoginData()
            store.clearDailyTasksCache()
            store.savePrivacyAgreementAccepted(consent)
        }
        // Native graphics set up their JNI class references on first use; a first use on a worker
        // thread (a photo decoded for the screen) can abort the JVM ("JniConstants: Class not found").
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(IntBuffer.allocate(1))
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Runs the main looper and the compose clock until the condition holds. */
    fun until(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out on a screen of " + screenTexts() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(10)
        }
    }

    private fun screenTexts() = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { it.flatMap { node -> node.children }.ifEmpty { null } }.flatten()
    }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    fun shown(text: String, substring: Boolean = false) = shown(hasText(text, substring))

    /** Waits for the first node with the text (or the matcher) and returns it. */
    fun await(text: String, substring: Boolean = false) = await(hasText(text, substring))

    fun await(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        until { shown(matcher) }
        return compose.onAllNodes(matcher)[0]
    }

    fun click(text: String) = await(text).performClick()

    /** A tab of the bottom bar. */
    fun tab(label: String) = await(hasContentDescription(label) and hasClickAction()).performClick()

    /** The system back. */
    fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    /** Logs in from the Mine tab with the SMS code the stand-in sent, back on the Mine tab. */
    fun logIn() {
        fillLogIn()
        await(isToggleable()).performClick()
        click("登录")
        until { runBlocking { store.getUserId() }.isNotEmpty() }
        await("我的算力")
    }

    /** From the Mine tab to the login screen, the phone and the SMS code the stand-in sent filled in. */
    fun fillLogIn() {
        tab("我的")
        click("登录/注册")
        await(hasSetTextAction() and hasText("手机号")).performTextInput("13800000000")
        val sent = stub.sentSmsCodes.size
        click("发送验证码")
        until { stub.sentSmsCodes.size > sent }
        await(hasSetTextAction() and hasText("验证码")).performTextInput(stub.sentSmsCodes.last())
    }

    /** Logs in and makes two works from home's 水彩 card with two photos; ends on the finished progress panel. */
    fun makeTwoWorks() {
        logIn()
        tab("首页")
        click("水彩")
        await(hasContentDescription("添加图片")).performClick()
        pickPhotos(2)
        until { compose.onAllNodes(hasContentDescription("选中的图片", substring = true)).fetchSemanticsNodes().size == 2 }
        await(hasText("一键生成") and isEnabled()).performClick()
        await("已完成 2/2  成功 2  失败 0")
    }

    /** Runs save and checks that it wrote one picture to the gallery, named Yitu_…. */
    fun assertSavesOnePicture(save: () -> Unit) {
        val inserts = shadowOf(app.contentResolver).insertStatements.size
        save()
        await("图片已保存到相册")
        val insert = shadowOf(app.contentResolver).insertStatements.drop(inserts).single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Yitu_"))
    }

    /**
     * The activity's own frame over a NavController this test holds, at the route: for the
     * destinations that nothing in the UI opens.
     */
    fun open(route: String): NavHostController {
        lateinit var nav: NavHostController
        compose.activity.setContent { nav = rememberNavController(); compose.activity.Frame(nav) }
        compose.waitForIdle()
        compose.runOnUiThread { nav.navigate(route) }
        compose.waitForIdle()
        return nav
    }

    /** The next activity the app started, the permission request at start left aside. */
    fun nextStartedActivity(): Intent? = generateSequence { shadowOf(compose.activity).nextStartedActivity }
        .firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** Waits for the picker the activity opens and answers it with count photos of the gallery. */
    fun pickPhotos(count: Int) {
        val activity = shadowOf(compose.activity)
        lateinit var request: ShadowActivity.IntentForResult
        // The permission request at start is an activity for result too.
        until { activity.nextStartedActivityForResult?.takeIf { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }?.also { request = it } != null }
        val uris = (1..count).map { Uri.parse("content://media/external/images/media/${9000 + it}") }
        uris.forEach { uri -> shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(photo) } }
        val data = Intent().setData(uris[0]).apply {
            clipData = ClipData.newRawUri(null, uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        }
        activity.receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    companion object {
        /** A small PNG: the photo the tests pick. */
        private val photo: ByteArray = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
    }
}

package com.dorvaria.yitu.features

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.APIs
import com.dorvaria.yitu.data.datasource.api.DeviceApi
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.stubs.BackendStub
import com.dorvaria.yitu.utils.PangleAdManager
import com.dorvaria.yitu.wxapi.WeChatShareManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.DataStoreManagerEntryPoint
import unnamed.PangleAdManagerEntryPoint
import unnamed.WeChatShareEntryPoint

/** One stand-in backend for the test JVM; the app's services are pointed at it. */
object TestBackend {
    private val server = BackendStub.start()

    /** The stand-in, with the app's services pointed at it (other test classes run their own). */
    val stub: BackendStub get() = server.also { APIs.backendUrl = it.url }
}

/** Application for the screen tests: hands out the singletons the screens take through entry points. */
class TestApp : Application(), GeneratedComponentManager<Any> {
    val store by lazy { DataStoreManager(this) }
    private val component by lazy {
        object : GeneratedComponent, WeChatShareEntryPoint, DataStoreManagerEntryPoint, PangleAdManagerEntryPoint {
            val share = WeChatShareManager(this@TestApp, ImageLoader(this@TestApp))
            override fun weChatShareManager() = share
            override fun dataStoreManager() = store
            override fun pangleAdManager() = PangleAdManager()
        }
    }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        TestBackend.stub
    }
}

/** Logs a new user in at the stand-in through the app's DeviceApi, then loads the profile. */
fun loginAtStub(context: Context, store: DataStoreManager) = runBlocking {
    val stub = TestBackend.stub
    val api = DeviceApi(context, store)
    check(api.sendSmsCode("13800000000"))
    check(api.login("13800000000", stub.sentSmsCodes.last(), null))
    UserApi(context, store).getUserProfile()
}

/** Leaves the process-wide DataStore logged out, for the test classes that follow. */
fun leaveLoggedOut(context: Context, store: DataStoreManager) = runBlocking {
    UserApi(context, store).clearLoginData()
    store.clearDailyTasksCache()
}

/** Runs the main looper until cond holds (network answers arrive on other threads). */
fun waitFor(timeoutMs: Long = 15_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** Idles the main looper and advances the compose clock until condition holds (up to 30 s). */
fun ComposeContentTestRule.until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        mainClock.advanceTimeBy(200)
        Thread.sleep(10)
    }
}

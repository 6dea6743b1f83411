/*
 * Tests login and an authenticated call through the app's real API classes against a BackendStub,
 * with APIs.backendUrl pointed at it. The shared logIn helper sends an SMS code, reads the code
 * the stub recorded and logs in with it; LocalCacheTest reuses this helper. One test follows login
 * with a profile fetch and waits for the profile to reach DataStore. The other checks that a 401
 * answer comes back as an HttpException inside the service's failure result.
 */
package com.dorvaria.yitu.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvaria.yitu.data.datasource.api.APIs
import com.dorvaria.yitu.data.datasource.api.DeviceApi
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.stubs.BackendStub
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Logs in through the app's DeviceApi against the stand-in: SMS code, then login. */
internal suspend fun logIn(context: Context, store: DataStoreManager, stub: BackendStub) {
    val device = DeviceApi(context, store)
    assertTrue(device.sendSmsCode("13800000000"))
    // The code used is the last one the stub recorded, which is the one the call above just sent.
    assertTrue(device.login("13800000000", stub.sentSmsCodes.last(), null))
}

@RunWith(RobolectricTestRunner::class)
class BackendLoginTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = DataStoreManager(context)
    /**
     * JUnit creates a new instance for each test method, so every test starts its own stub and
     * repoints the global URL; tearDown undoes both.
     */
    private val stub = BackendStub.start().also { APIs.backendUrl = it.url }

    @After
    fun tearDown() {
        stub.close()
        // Clearing the global URL keeps later tests from reaching this closed stub.
        APIs.backendUrl = null
    }

    @Test
    fun smsCodeLoginThenProfileIsSavedInDataStore() = runBlocking {
        store.clearDailyTasksCache() // a profile left by an earlier test class must not end the wait below
        logIn(context, store, stub)
        // The user id read right after login is used below to build the expected nickname.
        val userId = store.getUserId()
        assertTrue(store.getAccessToken().isNotEmpty())

        assertTrue(UserApi(context, store).getUserProfile())
        // The profile is written after getUserProfile returns.
        withTimeout(5_000) { while (store.getDailyTasksOnce().size != 4) delay(20) }
        // The expected profile is the nickname "用户" followed by the id, so user 7 reads 用户7, plus
        // 100 remaining points.
        assertEquals("用户$userId", store.getNickname())
        assertEquals(100, store.getRemainingPoints())
    }

    @Test
    fun unauthorizedAnswerBecomesTheServicesFailure() = runBlocking {
        // An access token the stub rejects is stored together with a user id before the service is
        // built.
        store.saveAccessToken("not-a-token")
        store.saveUserId("1")
        // getUserTasks reports errors as a Result, so the failure is read out of it rather than
        // caught.
        val failure = TaskService(context, store).getUserTasks(1).exceptionOrNull()
        // The cast fails the test if the failure is anything other than Retrofit's HttpException.
        assertEquals(401, (failure as HttpException).code())
    }
}

/*
 * Checks the two caching repositories against a BackendStub: TaskCacheRepository over an in-memory
 * Room database and HomeCacheRepository over DataStore. The task test creates a task, loads page 1
 * into the table, then polls progress until the stored row shows status 3 and the output images.
 * The home test loads home data, closes the stub and expects the same data back as the fallback.
 * Each test gets its own stub and database, and tearDown closes both and clears the global backend
 * URL.
 */
package com.dorvaria.yitu.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorvaria.yitu.data.datasource.api.APIs
import com.dorvaria.yitu.data.datasource.api.HomeService
import com.dorvaria.yitu.data.datasource.api.TaskCreateService
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.datasource.local.db.AppDatabase
import com.dorvaria.yitu.data.repository.HomeCacheRepository
import com.dorvaria.yitu.data.repository.TaskCacheRepository
import com.dorvaria.yitu.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalCacheTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = DataStoreManager(context)
    private val stub = BackendStub.start().also { APIs.backendUrl = it.url }
    /**
     * The in-memory database means task rows start empty in each test and are discarded on close.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun tearDown() {
        stub.close()
        db.close()
        APIs.backendUrl = null
    }

    @Test
    fun taskPageIsStoredAndPolledOutputUpdatesTheRow() = runBlocking {
        // The logIn helper from BackendLoginTest leaves an access token in the store, which the
        // services below use.
        logIn(context, store, stub)
        // The input URL points at the stub itself, and the test later expects this same URL back
        // as the task's output.
        val input = "${stub.url}files/in.png"
        val taskId = TaskCreateService(context, store).createTask(1L, listOf(input)).getOrThrow()
        val repository = TaskCacheRepository(TaskService(context, store), db.taskDao(), store)

        // forceRefresh makes the repository fetch from the service; first holds the task list,
        // here just the new task, and the row is stored under page 1.
        assertEquals(listOf(taskId), repository.loadTasks(1, forceRefresh = true).getOrThrow().first.map { it.taskId })
        assertEquals(1, db.taskDao().getTasksByPage(1).size)

        // Progress is polled twice, and the test relies on the second poll to bring the row to
        // status 3 with its outputs.
        repository.getBatchTaskProgress(listOf(taskId))
        repository.getBatchTaskProgress(listOf(taskId))
        val row = db.taskDao().getTaskById(taskId)!!
        assertEquals(3, row.status)
        assertEquals(listOf(input), row.outputImages)
    }

    @Test
    fun homeFallsBackToTheStoredCopyWhenTheNetworkFails() = runBlocking {
        val loaded = HomeCacheRepository(HomeService(context, store), store).loadHomeData(forceRefresh = true).getOrThrow()
        // Closing the stub makes the next network request fail, which forces the fallback path.
        stub.close()

        // A new repository instance is built, so the fallback copy must outlast the first
        // instance.
        val fallback = HomeCacheRepository(HomeService(context, store), store).loadHomeData(forceRefresh = true)
        assertTrue(fallback.isSuccess)
        assertEquals(loaded, fallback.getOrThrow())
    }
}

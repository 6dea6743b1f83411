/*
 * Loads home-screen banner and category data through three tiers: the in-memory copy, then the
 * DataStore copy, then the network service. Each cache tier counts as fresh for a fixed window
 * measured from when that tier was written. loadHomeData and clearCache share one mutex, so a
 * clear cannot land in the middle of a load. Network data is cached only when both lists are
 * non-empty. Otherwise, or when the request fails, a still-fresh cached copy is returned instead.
 */
package com.dorvaria.yitu.data.repository

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvaria.yitu.data.datasource.api.HomeService
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.HomeData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 首页数据缓存仓库
 * 管理首页Banner和分类数据的缓存相关操作
 */
@Singleton
class HomeCacheRepository @Inject constructor(
    private val homeService: HomeService,
    private val dataStoreManager: DataStoreManager
) {
    
    /**
     * Last accepted data, or null when nothing is held; clearCache resets it together with
     * memoryCacheTime.
     */
    private var memoryCache: HomeData? = null
    /**
     * Epoch milliseconds of the last updateMemoryCache call, which starts this tier's freshness
     * window.
     */
    private var memoryCacheTime = 0L
    
    /**
     * Mutex is not reentrant, so the private helpers called while it is held must never lock it
     * themselves.
     */
    private val mutex = Mutex()
    
    /**
     * 从DataStore获取缓存数据
     */
    private suspend fun getFromDataStoreCache(): HomeData? {
        return try {
            val cachedData = dataStoreManager.getHomeDataOnce()
            val cacheTime = dataStoreManager.getHomeDataCacheTimeOnce()
            val currentTime = System.currentTimeMillis()
            
            // Worked case: data saved at T and read at T+19 min gives 1,140,000 < 1,200,000, so it
            // is a hit and the log reports 60 seconds left.
            if (cachedData != null && 
                currentTime - cacheTime < HOME_CACHE_DURATION) {
                
                Log.d("HomeCacheRepository", "DataStore缓存有效，剩余时间: ${(HOME_CACHE_DURATION - (currentTime - cacheTime)) / 1000}秒")
                cachedData
            } else {
                if (cachedData != null) {
                    Log.d("HomeCacheRepository", "DataStore缓存已过期")
                }
                null
            }
        } catch (e: Exception) {
            // Any read failure counts as a miss, so loadHomeData falls through to the network.
            Log.e("HomeCacheRepository", "从DataStore获取缓存数据失败", e)
            null
        }
    }
    
    /**
     * 从内存缓存获取数据
     */
    private fun getFromMemoryCache(): HomeData? {
        val currentTime = System.currentTimeMillis()
        
        // The window is measured from the memory write, not the DataStore write. A DataStore hit
        // promoted at minute 15 therefore stays fresh in memory until minute 35.
        return if (memoryCache != null && 
            currentTime - memoryCacheTime < HOME_CACHE_DURATION) {
            
            Log.d("HomeCacheRepository", "内存缓存有效，剩余时间: ${(HOME_CACHE_DURATION - (currentTime - memoryCacheTime)) / 1000}秒")
            memoryCache
        } else {
            if (memoryCache != null) {
                Log.d("HomeCacheRepository", "内存缓存已过期")
            }
            null
        }
    }
    
    /**
     * 检查数据是否有效（包含banner和category）
     */
    private fun isValidHomeData(homeData: HomeData): Boolean {
        // A null or empty list on either field fails; for example, banners present with categories
        // = emptyList() returns false.
        return homeData.banners?.isNotEmpty() == true && 
               homeData.categories?.isNotEmpty() == true
    }
    
    /**
     * 加载首页数据（带缓存策略）
     * 缓存优先级：1. 内存缓存 2. DataStore缓存 3. 网络请求
     */
    suspend fun loadHomeData(forceRefresh: Boolean = false): Result<HomeData> {
        // withLock is inline, so the early returns below exit loadHomeData directly, and the lock
        // is still released.
        return mutex.withLock {
            try {
                Log.d("HomeCacheRepository", "开始加载首页数据，forceRefresh=$forceRefresh")
                
                // 如果不是强制刷新，先尝试从缓存获取
                if (!forceRefresh) {
                    // 1. 优先从内存缓存获取
                    getFromMemoryCache()?.let { cachedData ->
                        Log.d("HomeCacheRepository", "从内存缓存获取首页数据成功")
                        return Result.success(cachedData)
                    }
                    
                    // 2. 尝试从DataStore缓存获取
                    getFromDataStoreCache()?.let { cachedData ->
                        Log.d("HomeCacheRepository", "从DataStore缓存获取首页数据成功")
                        // 更新内存缓存
                        updateMemoryCache(cachedData)
                        return Result.success(cachedData)
                    }
                }
                
                // 3. 从网络获取最新数据
                Log.d("HomeCacheRepository", "从网络获取首页数据")
                // getHomeData yields a Result, and fold maps both outcomes to a Result<HomeData>,
                // which becomes the value of withLock.
                homeService.getHomeData().fold(
                    onSuccess = { homeData ->
                        // 只有当从网络获取到完整数据时才更新缓存
                        if (isValidHomeData(homeData)) {
                            Log.d("HomeCacheRepository", "网络数据获取成功，更新缓存")
                            // updateAllCache logs and swallows its own exceptions, so a failed
                            // save still returns the network data.
                            updateAllCache(homeData)
                            Result.success(homeData)
                        } else {
                            Log.w("HomeCacheRepository", "网络数据不完整，banner或category为空")
                            
                            // 数据不完整时，尝试使用缓存数据作为fallback
                            val fallbackData = getFromMemoryCache() ?: getFromDataStoreCache()
                            if (fallbackData != null) {
                                Log.d("HomeCacheRepository", "使用缓存数据作为fallback")
                                Result.success(fallbackData)
                            } else {
                                Result.failure(Exception("首页数据不完整且无可用缓存"))
                            }
                        }
                    },
                    onFailure = { exception ->
                        Log.e("HomeCacheRepository", "网络请求失败", exception)
                        
                        // 网络失败时，尝试使用缓存数据作为fallback
                        val fallbackData = getFromMemoryCache() ?: getFromDataStoreCache()
                        if (fallbackData != null) {
                            Log.d("HomeCacheRepository", "网络失败，使用缓存数据")
                            Result.success(fallbackData)
                        } else {
                            // With no fresh cache, the caller receives the original network
                            // exception unchanged.
                            Result.failure(exception)
                        }
                    }
                )
                
            } catch (e: Exception) {
                // Catches exceptions thrown rather than returned as a failed Result, including
                // those from the cache reads.
                Log.e("HomeCacheRepository", "加载首页数据异常", e)
                Result.failure(e)
            }
        }
    }
    
    /**
     * 更新所有缓存
     */
    private suspend fun updateAllCache(homeData: HomeData) {
        try {
            // 更新内存缓存
            updateMemoryCache(homeData)
            
            // 更新DataStore缓存
            val currentTime = System.currentTimeMillis()
            // The data is written before its timestamp, so the timestamp only describes data that
            // was already saved.
            dataStoreManager.saveHomeData(homeData)
            dataStoreManager.saveHomeDataCacheTime(currentTime)
            
            Log.d("HomeCacheRepository", "所有缓存已更新")
        } catch (e: Exception) {
            Log.e("HomeCacheRepository", "更新缓存失败", e)
        }
    }
    
    /**
     * 更新内存缓存
     */
    private fun updateMemoryCache(homeData: HomeData) {
        memoryCache = homeData
        // Resets the window, even when the data came from an older DataStore entry.
        memoryCacheTime = System.currentTimeMillis()
        Log.d("HomeCacheRepository", "内存缓存已更新")
    }
    
    /**
     * 清除所有缓存
     */
    suspend fun clearCache() {
        // Holding the same lock as loadHomeData keeps a load from re-filling a cache between these
        // steps.
        mutex.withLock {
            try {
                memoryCache = null
                memoryCacheTime = 0L
                // Memory is cleared before this call, so if it throws, only the persisted copy
                // remains.
                dataStoreManager.clearHomeDataCache()
                Log.d("HomeCacheRepository", "所有缓存已清除")
            } catch (e: Exception) {
                Log.e("HomeCacheRepository", "清除缓存失败", e)
            }
        }
    }
    
    /**
     * 检查缓存状态
     */
    suspend fun getCacheInfo(): String {
        // This method does not take the mutex, so its snapshot can interleave with a running load.
        val memoryExists = memoryCache != null
        val memoryExpired = memoryExists && 
            (System.currentTimeMillis() - memoryCacheTime >= HOME_CACHE_DURATION)
        
        val hasDataStoreCache = dataStoreManager.hasCachedHomeData()
        // expired is computed only when a persisted entry exists; otherwise it is reported as
        // false.
        val dataStoreExpired = if (hasDataStoreCache) {
            val cacheTime = dataStoreManager.getHomeDataCacheTimeOnce()
            System.currentTimeMillis() - cacheTime >= HOME_CACHE_DURATION
        } else false
        
        return "Home Cache Status: " +
                "memory=[exists=${memoryExists}, expired=${memoryExpired}], " +
                "dataStore=[exists=${hasDataStoreCache}, expired=${dataStoreExpired}]"
    }
    
    /**
     * 20 * 60 * 1000 = 1,200,000 ms. Lookups accept age < duration and getCacheInfo flags age >=
     * duration, so an entry exactly 1,200,000 ms old is both rejected and reported as expired.
     */
    companion object {
        // 缓存过期时间 (20分钟)
        private const val HOME_CACHE_DURATION = 20 * 60 * 1000L
    }
}

/*
 * Serves paged style lists and single style lookups from a local database cache, falling back to
 * StyleService over the network and writing fetched pages back into that cache. loadStyles decides
 * per page whether the cache is fresh: page 1 by the age of the oldest cached entry, other pages
 * by whether they are empty. loadMoreStyles fetches the page after the one given, and
 * refreshStyles wipes everything and refetches page 1. After database writes, syncMemoryState
 * copies the highest cached page and counts into volatile fields. A concurrent map keeps the
 * server's hasMore flag per page, which checkIfHasMorePages reads first.
 */
package com.dorvaria.yitu.data.repository

import android.content.Context
import android.util.Log
import com.dorvaria.yitu.data.datasource.api.StyleData
import com.dorvaria.yitu.data.datasource.api.StyleService
import com.dorvaria.yitu.data.datasource.local.db.AppDatabase
import com.dorvaria.yitu.data.datasource.local.db.dao.StyleDao
import com.dorvaria.yitu.data.datasource.local.db.entity.toData
import com.dorvaria.yitu.data.datasource.local.db.entity.toDataList
import com.dorvaria.yitu.data.datasource.local.db.entity.toEntity
import com.dorvaria.yitu.data.datasource.local.db.entity.toEntityList
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StyleCacheRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val styleService: StyleService
) {

    // 数据库DAO
    private val styleDao: StyleDao by lazy { AppDatabase.getDatabase(context).styleDao() }
    
    // 内存状态
    @Volatile private var maxCachedPage = 0
    /**
     * Volatile because these fields are written from IO-dispatcher threads and read by later calls
     * that may run on other threads.
     */
    @Volatile private var totalCachedItems = 0
    
    // 记录最早的缓存时间
    @Volatile private var earliestCacheTime = 0L

    // 标记服务是否已初始化
    @Volatile private var isInitialized = false
    
    // 缓存刷新间隔：30分钟（毫秒）
    private val CACHE_REFRESH_INTERVAL = 30 * 60 * 1000L
    
    // 缓存每页的hasMore状态
    private val pageHasMoreMap = ConcurrentHashMap<Int, Boolean>()

    /**
     * 初始化服务
     */
    suspend fun initialize(): Result<Unit> = withContext(Dispatchers.IO) {
        // isInitialized is set only after the database reads succeed, so a failed attempt returns
        // a failure and the next call tries again.
        try {
            if (isInitialized) {
                Log.d(TAG, "服务已初始化，跳过")
                return@withContext Result.success(Unit)
            }

            Log.d(TAG, "开始初始化StyleCacheRepository")

            // 检查数据库状态
            val cacheCount = styleDao.getCacheCount()
            Log.d(TAG, "缓存中现有 ${cacheCount.toInt()} 条数据")
            
            // 同步内存状态
            syncMemoryState()

            isInitialized = true
            Log.d(TAG, "StyleCacheRepository初始化完成")

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "初始化失败", e)
            Result.failure(e)
        }
    }

    /**
     * 加载更多数据（分页）
     */
    suspend fun loadMoreStyles(currentPage: Int): Result<Pair<List<StyleData>, Boolean>> = withContext(Dispatchers.IO) {
        // The caller passes the page it already shows; e.g. currentPage 2 makes this request page
        // 3.
        val nextPage = currentPage + 1
        Log.d(TAG, "加载更多数据，下一页: $nextPage (当前页面: $currentPage)")

        // 先尝试从缓存加载
        val cachedData = loadFromCache(nextPage)
        // loadFromCache turns database errors into an empty list, so a failed read is handled like
        // a cache miss and goes to the network.
        if (cachedData.isEmpty()) {
            // 缓存未命中，尝试从网络加载
            val networkResult = loadFromNetwork(nextPage)
            if (networkResult.isSuccess) {
                // 同步内存状态
                syncMemoryState()
            }
            // On a network failure the Result is returned as is, with no cached data to fall back
            // on, since the cache for this page was empty.
            networkResult
        } else {
            Log.d(TAG, "从缓存加载更多数据，第 $nextPage 页")
            
            // 检查是否还有更多页面
            val hasMore = checkIfHasMorePages(nextPage)
            Result.success(Pair(cachedData, hasMore))
        }
    }

    /**
     * 检查是否还有更多页面
     */
    private suspend fun checkIfHasMorePages(currentPage: Int): Boolean {
        // 直接返回缓存的状态，不需要数据库查询
        val hasMore = pageHasMoreMap[currentPage]
        // A stored flag comes only from a successful network page that had data, so it reflects
        // what the server last reported for that page.
        if (hasMore != null) {
            Log.d(TAG, "使用缓存的hasMore状态，第 $currentPage 页: $hasMore")
            return hasMore
        }
        
        // 如果没有缓存状态，基于页码判断
        return when {
            // E.g. pages 1–5 cached and page 3 requested: 3 < 5 gives true without any network
            // call.
            currentPage < maxCachedPage -> {
                Log.d(TAG, "当前页 $currentPage < 最大缓存页 $maxCachedPage，还有更多数据")
                true
            }
            // Reached when currentPage >= maxCachedPage: no later page is cached, but the server
            // may still have one.
            else -> {
                // 没有缓存的hasMore状态时，默认假设有更多数据
                Log.d(TAG, "当前页 $currentPage >= 最大缓存页 $maxCachedPage，默认假设有更多数据（需网络验证）")
                true
            }
        }
    }

    /**
     * 从缓存加载数据
     */
    private suspend fun loadFromCache(page: Int): List<StyleData> {
        return try {
            // An empty list here also covers a page that was never fetched, so callers cannot tell
            // "not cached" from "cached but empty".
            val entities = styleDao.getStylesByPage(page)
            val result = entities.toDataList()
            Log.d(TAG, "从缓存加载第 $page 页: ${result.size} 条数据")
            result
        } catch (e: Exception) {
            Log.e(TAG, "从缓存加载失败", e)
            emptyList()
        }
    }

    /**
     * 从网络加载数据
     */
    private suspend fun loadFromNetwork(page: Int): Result<Pair<List<StyleData>, Boolean>> {
        return try {
            Log.d(TAG, "开始网络请求第 $page 页")
            val networkResult = styleService.getStyles(page)

            if (networkResult.isSuccess) {
                // The default pair is only a type-level fallback, because isSuccess was checked
                // just above.
                val (data, hasMore) = networkResult.getOrDefault(Pair(emptyList(), false))
                Log.d(TAG, "网络请求成功，第 $page 页: ${data.size} 条数据，hasMore=$hasMore")

                // An empty page is neither stored nor given a hasMore entry, so asking for it
                // again goes back to the network.
                if (data.isNotEmpty()) {
                    // 保存到缓存
                    saveToCache(data, page, hasMore)
                }

                Result.success(Pair(data, hasMore))
            } else {
                Log.e(TAG, "网络请求失败", networkResult.exceptionOrNull())
                // The failed Result from the service is passed through unchanged, keeping its
                // original exception.
                networkResult
            }
        } catch (e: Exception) {
            Log.e(TAG, "网络请求异常", e)
            Result.failure(e)
        }
    }

    /**
     * 保存数据到缓存
     * @param data 要保存的数据
     * @param page 页码
     * @param hasMore 是否还有更多数据，null表示不更新此状态
     */
    private suspend fun saveToCache(data: List<StyleData>, page: Int, hasMore: Boolean? = null) {
        // A failed insert is rethrown, and loadFromNetwork's catch turns it into a failure even
        // though the network call itself succeeded.
        try {
            val entities = data.toEntityList(page)
            styleDao.insertStyles(entities)
            
            // 更新hasMore状态缓存
            if (hasMore != null) {
                // A later save of the same page overwrites the earlier flag.
                pageHasMoreMap[page] = hasMore
            }
            
            // 更新内存状态
            syncMemoryState()
            
            Log.d(TAG, "成功保存 ${data.size} 条数据到缓存，页码: $page, hasMore: $hasMore")
        } catch (e: Exception) {
            Log.e(TAG, "保存数据到缓存失败", e)
            throw e
        }
    }

    /**
     * 判断是否需要从网络刷新数据
     */
    private suspend fun shouldRefreshFromNetwork(page: Int, forceRefresh: Boolean): Boolean {
        // 强制刷新直接返回true
        if (forceRefresh) return true
        
        // 第一页：主要根据缓存时间判断
        if (page == 1) {
            // The oldest cached timestamp stands for the whole cache. E.g. entries cached 40
            // minutes ago give 2,400,000 ms > 1,800,000 ms, so a refresh is needed.
            val lastCacheTime = styleDao.getEarliestCacheTime()
            if (lastCacheTime != null) {
                val currentTime = System.currentTimeMillis()
                val timeDiff = currentTime - lastCacheTime
                val shouldRefresh = timeDiff > CACHE_REFRESH_INTERVAL
                
                Log.d(TAG, "缓存时间检查: ${timeDiff / 1000}秒前，需要刷新: $shouldRefresh")
                return shouldRefresh
            }
        }
        
        // 其他页面或没有缓存时间：判断内容是否为空
        val cachedData = styleDao.getStylesByPage(page)
        // Reached for pages other than 1, and for page 1 when no timestamp exists. Here a
        // non-empty page never counts as stale.
        return cachedData.isEmpty()
    }





    /**
     * 同步内存状态
     */
    @Suppress("TooGenericExceptionCaught")
    internal suspend fun syncMemoryState() {
        try {
            // An empty table yields null, which is stored as 0. With 0, any positive page is >=
            // maxCachedPage in checkIfHasMorePages.
            maxCachedPage = styleDao.getMaxCachedPage() ?: 0
            totalCachedItems = styleDao.getCacheCount().toInt()
            earliestCacheTime = styleDao.getEarliestCacheTime() ?: 0L
            Log.d(TAG, "内存状态同步完成 - 最大页码: $maxCachedPage, 总数据量: $totalCachedItems")
        } catch (e: Exception) {
            Log.e(TAG, "同步内存状态失败", e)
            // 保持当前内存状态不变
        }
    }

    suspend fun cleanExpiredCache() {
        withContext(Dispatchers.IO) {
            try {
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms before now. Errors are only logged, so
                // callers get no signal of failure.
                val sevenDaysAgo = System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000L)
                styleDao.deleteExpiredCache(sevenDaysAgo)
                Log.d(TAG, "清理7天前的过期缓存完成")
            } catch (e: Exception) {
                Log.e(TAG, "清理过期缓存失败", e)
            }
        }
    }

    /**
     * 根据ID查找风格详情
     */
    suspend fun findStyleById(styleId: Long): StyleData? = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "查找风格ID: $styleId")

            // 首先从本地缓存查找
            val cachedStyle = styleDao.getStyleById(styleId)
            if (cachedStyle != null) {
                Log.d(TAG, "从缓存找到风格: ${cachedStyle.title}")
                return@withContext cachedStyle.toData()
            }

            // 缓存中没有找到，调用风格详情API
            Log.d(TAG, "缓存中未找到，调用风格详情API")
            // Reached only on a cache miss; a cache hit is returned without any network call.
            val apiResult = styleService.getStyleDetail(styleId)

            if (apiResult.isSuccess) {
                val styleData = apiResult.getOrNull()
                if (styleData != null) {
                    Log.d(TAG, "从网络获取到风格详情: ${styleData.title}")

                    // 将风格详情缓存到本地
                    try {
                        val entity = styleData.toEntity(-1) // 使用-1表示单独缓存的项目
                        styleDao.insertStyle(entity)
                        Log.d(TAG, "风格详情已保存到缓存")
                    } catch (e: Exception) {
                        Log.w(TAG, "保存风格详情到缓存失败: ${e.message}")
                        // 不影响返回数据
                    }

                    return@withContext styleData
                }
            }

            // Reached both when the service failed and when it succeeded with a null body; in the
            // second case the message part logs as null.
            Log.w(TAG, "网络获取风格详情失败: ${apiResult.exceptionOrNull()?.message}")
        null

    } catch (e: Exception) {
        Log.e(TAG, "查找风格失败", e)
        null
    }
}

/**
 * 加载指定页的数据
 * 优先使用缓存，需要刷新或缓存为空时从网络加载；
 * 出错时若有缓存则返回缓存数据
 */
suspend fun loadStyles(page: Int, forceRefresh: Boolean = false): Result<Pair<List<StyleData>, Boolean>> = withContext(Dispatchers.IO) {
    try {
        // 确保服务已初始化
        if (!isInitialized) {
            Log.d(TAG, "服务未初始化，等待初始化完成")
            initialize()
        }

        Log.d(TAG, "开始加载第 $page 页数据，forceRefresh=$forceRefresh")

        // 先尝试从缓存加载
        val cachedData = loadFromCache(page)
        // Both the cache read and the freshness decision happen before any network call, so
        // cachedData stays available as a fallback below.
        val shouldRefresh = shouldRefreshFromNetwork(page, forceRefresh)
        
        Log.d(TAG, "缓存结果: ${cachedData.size} 条数据，需要网络刷新: $shouldRefresh")

        // 如果有缓存数据且不需要从网络刷新，直接返回
        if (cachedData.isNotEmpty() && !shouldRefresh) {
            Log.d(TAG, "使用缓存数据，第 $page 页")
            val hasMore = checkIfHasMorePages(page)
            return@withContext Result.success(Pair(cachedData, hasMore))
        }

        // 需要从网络获取数据
        Log.d(TAG, "从网络加载第 $page 页数据")
        val networkResult = loadFromNetwork(page)
        // A stale or forced page with cached rows still returns those rows when the network fails,
        // with hasMore taken from checkIfHasMorePages.
        if (networkResult.isFailure && cachedData.isNotEmpty()) {
            Log.d(TAG, "网络失败，返回缓存数据")
            val hasMore = checkIfHasMorePages(page)
            return@withContext Result.success(Pair(cachedData, hasMore))
        }
        networkResult

    } catch (e: Exception) {
        Log.e(TAG, "加载数据失败", e)
        
        // 失败时，尝试从缓存返回数据（降级策略）
        val fallbackData = loadFromCache(page)
        if (fallbackData.isNotEmpty()) {
            Log.d(TAG, "网络失败，返回缓存数据")
            val hasMore = checkIfHasMorePages(page)
            Result.success(Pair(fallbackData, hasMore))
        } else {
            Result.failure(e)
        }
    }
}

/**
 * 刷新数据
 * 1. 清空所有缓存
 * 2. 从第一页重新加载
 * 3. 第一页会正常保存到缓存
 */
suspend fun refreshStyles(): Result<Pair<List<StyleData>, Boolean>> = withContext(Dispatchers.IO) {
    Log.d(TAG, "刷新数据，清空缓存")

    // 1. 清空所有缓存
    styleDao.clearAllStyles()
    
    // 2. 重置内存状态
    maxCachedPage = 0
    // Reset right after the clear, so a concurrent checkIfHasMorePages does not see page counts
    // from data that is gone.
    totalCachedItems = 0
    earliestCacheTime = 0L


    // 3. 清空hasMore缓存
    pageHasMoreMap.clear()

    // 4. 从第一页加载新数据并更新缓存
    val networkResult = loadFromNetwork(1)

    if (networkResult.isSuccess) {
        // 同步内存状态
        syncMemoryState()
    }

    networkResult
}

    companion object {
        private const val TAG = "StyleCacheRepository"
    }
}

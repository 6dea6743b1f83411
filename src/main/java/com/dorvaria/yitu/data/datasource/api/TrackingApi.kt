/*
 * Records user actions as tracking logs sent through an ApiService built by
 * APIs.createRetrofitWithHeaders. Each public track method maps to one action code and calls
 * trackUserBehavior, which launches on an IO scope backed by a SupervisorJob, so one failing
 * launch does not cancel the others. Before sending, shouldSkipRequest drops a request whose page,
 * action and item match one sent within the last three seconds, using a shared timestamp map.
 * Responses and failures are ignored.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.AppTrackingLogDTO
import com.dorvaria.yitu.data.model.ResponseString
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 用户行为跟踪API服务
 * 用于记录和上报用户行为数据（如页面访问、图片下载、分享等）
 */
class TrackingApi(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    // 创建API服务
    private val apiService = APIs.createRetrofitWithHeaders(this).create(ApiService::class.java)
    
    // 协程作用域，用于异步记录请求
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        // 行为类型常量
        private const val ACTION_PAGE_VISIT = 3        // 页面访问
        private const val ACTION_DOWNLOAD_IMAGE = 4   // 下载图片
        private const val ACTION_SHARE_IMAGE = 5       // 分享图片
        private const val ACTION_GO_TO_APP_STORE = 6   // 前往应用商店下载
        private const val ACTION_SAVE_FRAME = 9        // 保存画框

        // 去重配置：防止重复请求的时间窗口（毫秒）
        private const val DEDUPLICATION_WINDOW = 3000L
        // 最大缓存项数量上限，超出时触发清理
        private const val MAX_CACHE_SIZE = 100
        
        // 调试开关
        private const val DEBUG = false
    }

    // 记录最近发送的请求缓存，用于去重判断
    private val recentRequests = ConcurrentHashMap<String, Long>()

    /**
     * 清理过期的缓存请求记录
     */
    private fun cleanupExpiredRequests(currentTime: Long) {
        // Removes every entry whose stored send time is more than DEDUPLICATION_WINDOW old; an
        // entry exactly 3000 ms old is kept.
        recentRequests.entries.removeAll { 
            currentTime - it.value > DEDUPLICATION_WINDOW 
        }
    }

    /**
     * 判断是否应该跳过此次请求
     * @param pageUrl 页面URL
     * @param actionType 行为类型
     * @param itemId 相关资源ID
     * @return 如果最近3秒内已发送相同请求则返回true，否则返回false
     */
    private fun shouldSkipRequest(pageUrl: String?, actionType: Int, itemId: Int?): Boolean {
        // Null parts are rendered as the text null, so trackImageDownload(7) gives the key
        // null:4:7 and trackGoToAppStore gives null:6:null.
        val cacheKey = "$pageUrl:$actionType:$itemId"
        val currentTime = System.currentTimeMillis()

        var skip = false
        // compute runs atomically per key, so two concurrent calls with the same key cannot both
        // find an absent or expired entry and both send.
        recentRequests.compute(cacheKey) { _, lastRequestTime ->
            if (lastRequestTime != null && currentTime - lastRequestTime < DEDUPLICATION_WINDOW) {
                skip = true // 跳过重复请求
                // A skipped request keeps the earlier time instead of refreshing it, so the window
                // runs from the last sent request: sent at 1000, a repeat at 2500 is skipped, and
                // one at 4100 is sent because 4100-1000=3100.
                lastRequestTime
            } else {
                // 更新缓存，记录此次请求时间
                currentTime
            }
        }
        if (skip) {
            return true
        }

        // 当缓存大小超过上限时，清理过期记录
        if (recentRequests.size > MAX_CACHE_SIZE) {
            cleanupExpiredRequests(currentTime)
        }

        return false
    }

    /**
     * 记录用户行为
     * @param pageUrl 页面URL，可选
     * @param actionType 行为类型（3=页面访问，4=下载图片，5=分享图片，6=前往应用商店，9=保存画框）
     * @param itemId 相关资源ID，可选
     */
    private fun trackUserBehavior(pageUrl: String? = null, actionType: Int, itemId: Int? = null) {
        // Returns at once; the dedup check, building the DTO and the enqueue all run on the scope,
        // and any exception thrown there is swallowed.
        scope.launch {
            try {
                // 检查是否应跳过此请求
                if (shouldSkipRequest(pageUrl, actionType, itemId)) {
                    return@launch
                }

                // 创建埋点日志DTO
                val logDTO = AppTrackingLogDTO(
                    pageUrl = pageUrl,
                    actionType = actionType,
                    itemId = itemId
                )

                // 异步发送记录请求
                apiService.addAppTrackingLog(logDTO).enqueue(object : Callback<ResponseString> {
                    // Neither a response nor a failure is acted on, so the dedup entry stays in
                    // place even when the send failed.
                    override fun onResponse(
                        call: Call<ResponseString>,
                        response: Response<ResponseString>
                    ) {
                        // 不处理响应
                    }

                    override fun onFailure(call: Call<ResponseString>, t: Throwable) {
                        // 不处理失败情况，埋点失败不影响主流程
                    }
                })
            } catch (e: Exception) {
                // 埋点失败不影响主流程，忽略异常
            }
        }
    }

    // ==================== 公共API接口 ====================

    /**
     * 记录页面访问事件
     * @param pageName 页面名称
     * @param itemId 相关资源ID，可选
     */
    fun trackPageVisit(pageName: String, itemId: Int? = null) {
        // pageName is sent as the pageUrl field and also becomes part of the dedup key.
        trackUserBehavior(pageName, ACTION_PAGE_VISIT, itemId)
    }

    /**
     * 记录图片下载事件
     * @param itemId 图片资源ID，可选
     */
    fun trackImageDownload(itemId: Int? = null) {
        // No page URL is passed, so downloads of the same itemId within three seconds are
        // deduplicated whichever page triggered them.
        trackUserBehavior(actionType = ACTION_DOWNLOAD_IMAGE, itemId = itemId)
    }

    /**
     * 记录图片分享事件
     * @param itemId 图片资源ID，可选
     */
    fun trackImageShare(itemId: Int? = null) {
        trackUserBehavior(actionType = ACTION_SHARE_IMAGE, itemId = itemId)
    }

    /**
     * 记录前往应用商店下载事件
     */
    fun trackGoToAppStore() {
        trackUserBehavior(actionType = ACTION_GO_TO_APP_STORE)
    }

    /**
     * 记录保存画框事件
     * @param itemId 画框资源ID，可选
     */
    fun trackFrameSave(itemId: Int? = null) {
        trackUserBehavior(actionType = ACTION_SAVE_FRAME, itemId = itemId)
    }
}

/*
 * Builds the HTTP header maps that API subclasses send with requests, and exposes the user's
 * stored session and profile values. Every reader wraps a suspend getter of DataStoreManager in
 * runBlocking, so header building blocks whichever thread calls it until the stored values are
 * read. getHeaders always includes Authorization and User-Id. getHeadersForPublicApi adds them
 * only when isLoggedIn finds both the token and the user id non-empty. clearLoginData writes empty
 * or default values back, including the empty token and user id that isLoggedIn treats as logged
 * out.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import android.view.WindowManager
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import kotlinx.coroutines.runBlocking

/**
 * Subclasses share the application Context for package, resource and window queries, and the
 * DataStoreManager that holds all session values.
 */
abstract class BaseApi(
    @ApplicationContext val context: Context,
    val dataStoreManager: DataStoreManager
) {

    /**
     * 获取请求头（包含鉴权信息 Authorization 和 User-Id）
     */
    fun getHeaders(): Map<String, String> {
        // 获取屏幕尺寸
        val (screenWidth, screenHeight) = getScreenDimensions()

        // Authorization and User-Id are added even when empty, so with no token the value is
        // "Bearer " with nothing after it. Screen size, version and locale are read again on every
        // call; nothing is cached.
        return mapOf(
            // 鉴权与基础信息
            "Authorization" to "Bearer ${getAccessToken()}",
            "Device-Id" to getDeviceId(),
            "Device-UA" to getDeviceUA(),
            "User-Id" to getUserId(),
            "Accept" to "application/json",
            "Accept-Language" to getAcceptLanguage(),

            // 应用信息
            "App-Type" to "2", // Android
            "App-Version" to getAppVersionName(),
            "App-Channel" to "huawei", // 应用渠道

            // 系统信息
            "System-Name" to "Android",
            "System-Version" to Build.VERSION.RELEASE, // 系统版本
            "Device-Type" to getDeviceType(), // 设备类型（手机/平板）
            "Device-Name" to Build.MODEL, // 设备型号名称
            "Brand" to Build.BRAND, // 设备品牌

            // 屏幕尺寸
            "Screen-Width" to screenWidth.toString(),
            "Screen-Height" to screenHeight.toString()
        )
    }

    /**
     * 获取 Accept-Language 头
     * 根据设备语言设置返回对应的语言标签
     * 
     * @return Accept-Language 头的值，例如 "zh-CN" 或 "en-US"
     */
    private fun getAcceptLanguage(): String {
        // LocaleList holds the user's preferred languages in priority order, and that order is
        // kept in the header.
        val locales = LocaleList.getDefault()
        val languageTags = locales.toLanguageTags()
        
        // 处理多个语言的情况（逗号分隔的语言标签）
        val languages = languageTags.split(",").map { tag ->
            Locale.forLanguageTag(tag).toLanguageTag()
        }
        
        // Each tag is parsed and serialized again, which only normalizes its form. For example,
        // "zh-CN,en-US" comes out as "zh-CN,en-US". No q-weights are added.
        return languages.joinToString(",")
    }
    
    /**
     * 获取应用版本名称(App-Version)
     * 从应用包信息中读取当前 versionName
     */
    private fun getAppVersionName(): String {
        // Any exception here, and also a null versionName, falls back to "1.0.0", so App-Version
        // is never missing.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: "1.0.0"
        } catch (e: Exception) {
            // 读取失败时给默认值,避免请求头缺失
            "1.0.0"
        }
    }
    
    /**
     * 获取设备类型
     * 用于区分手机和平板
     * 
     * @return 设备类型（mobile/tablet）
     */
    private fun getDeviceType(): String {
        // smallestScreenWidthDp is the shorter screen side in dp and does not change with
        // rotation. A value of 411 gives "mobile" and 800 gives "tablet", with 600 as the cut-off.
        val screenLayout = context.resources.configuration.smallestScreenWidthDp
        return if (screenLayout >= 600) "tablet" else "mobile"
    }
    
    /**
     * 获取屏幕尺寸
     * 从 Context 获取设备屏幕尺寸
     * 
     * @return Pair<Int, Int> 宽度和高度（像素）
     */
    private fun getScreenDimensions(): Pair<Int, Int> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // On API 30 and later the size is the bounds of the current window, which can be smaller
        // than the display in split-screen. Older versions read the default display's metrics
        // instead, so the two branches can report different sizes on the same device.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val width = metrics.bounds.width()
            val height = metrics.bounds.height()
            Pair(width, height)
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }


    /**
     * 获取公共API的请求头（未登录时不包含认证信息）
     */
    fun getHeadersForPublicApi(): Map<String, String> {

        val (screenWidth, screenHeight) = getScreenDimensions()
        val baseHeaders = mapOf(
            // 基础信息
            "Device-Id" to getDeviceId(),
            "Device-UA" to getDeviceUA(),
            "Accept" to "application/json",
            "Accept-Language" to getAcceptLanguage(),

            // 应用信息
            "App-Type" to "2", // Android
            "App-Version" to getAppVersionName(),
            "App-Channel" to "huawei",

            // 系统信息
            "System-Name" to "Android",
            "System-Version" to Build.VERSION.RELEASE,
            "Device-Type" to getDeviceType(),
            "Device-Name" to Build.MODEL,
            "Brand" to Build.BRAND,

            // 屏幕尺寸
            "Screen-Width" to screenWidth.toString(),
            "Screen-Height" to screenHeight.toString()
        )

        // 如果已登录，也添加认证信息
        return if (isLoggedIn()) {
            // Auth entries are merged into the base map only here. isLoggedIn has already read the
            // token and the user id, and they are read again for the values, which makes four
            // blocking reads.
            baseHeaders + mapOf(
                "Authorization" to "Bearer ${getAccessToken()}",
                "User-Id" to getUserId()
            )
        } else {
            // A user with only one of token or user id stored is treated as logged out and gets no
            // auth headers.
            baseHeaders
        }
    }

    // ========== 用户信息获取辅助函数 ==========


    /**
     * 获取访问令牌
     */
    fun getAccessToken(): String = runBlocking { dataStoreManager.getAccessToken() }

    /**
     * 获取等级名称
     */
    fun getLevelName(): String = runBlocking { dataStoreManager.getLevelName() }

    /**
     * 获取设备ID
     */
    fun getDeviceId(): String = runBlocking { dataStoreManager.getDeviceId() }

    /**
     * 获取设备UA
     */
    fun getDeviceUA(): String = runBlocking { dataStoreManager.getDeviceUA() }

    /**
     * 获取批处理任务大小
     */
    fun getBatchTaskLimit(): Int = runBlocking { dataStoreManager.getBatchTaskLimit() }

    /**
     * 检查用户是否已登录
     */
    fun isLoggedIn(): Boolean = getAccessToken().isNotEmpty() && getUserId().isNotEmpty()

    /**
     * 获取用户ID
     */
    fun getUserId(): String = runBlocking { dataStoreManager.getUserId() }

    /**
     * 获取昵称
     */
    fun getNickname(): String = runBlocking { dataStoreManager.getNickname() }

    /**
     * 获取脱敏手机号
     */
    fun getMaskedMobile(): String = runBlocking { dataStoreManager.getMaskedMobile() }

    /**
     * 获取用户等级
     */
    fun getLevel(): Int = runBlocking { dataStoreManager.getLevel() }

    /**
     * 获取VIP状态
     */
    fun isVip(): Boolean = runBlocking { dataStoreManager.getIsVip() }

    /**
     * 获取剩余积分
     */
    fun getRemainingPoints(): Int = runBlocking { dataStoreManager.getRemainingPoints() }

    /**
     * 获取下次过期日期
     */
    fun getNextExpiryDate(): String = runBlocking { dataStoreManager.getNextExpiryDate() }

    /**
     * 获取下次过期积分
     */
    fun getNextExpiryPoints(): Int = runBlocking { dataStoreManager.getNextExpiryPoints() }

    /**
     * 获取等级到期日期
     */
    fun getExpiresDate(): String = runBlocking { dataStoreManager.getExpiresDate() }

    /**
     * 获取应用账号标记
     */
    fun getAppAccountToken(): String = runBlocking { dataStoreManager.getAppAccountToken() }

    /**
     * 获取推广码
     */
    fun getPromotionCode(): String = runBlocking { dataStoreManager.getPromotionCode() }
    
    /**
     * 获取用户信息（需要登录）
     */
    fun getUserInfo(): Map<String, Any> {
        // Values of mixed types share one Map<String, Any>. Each entry is a separate blocking
        // read. No login check is made, so a logged-out user gets the stored defaults.
        return mapOf(
            "userId" to getUserId(),
            "nickname" to getNickname(),
            "level" to getLevel(),
            "isVip" to isVip(),
            "remainingPoints" to getRemainingPoints(),
            "levelName" to getLevelName()
        )
    }

    /**
     * Unlike the readers, this is suspend and must be called from a coroutine. It writes the
     * fields one by one, in order. Device id, UA and the batch task limit are not touched, so they
     * survive logout.
     */
    suspend fun clearLoginData() {
        // The token is cleared first. Once this write is read back, isLoggedIn turns false even
        // before the remaining fields are reset.
        dataStoreManager.saveAccessToken("")
        // Privacy agreement acceptance is reset along with the session, so it has to be accepted
        // again after logout.
        dataStoreManager.savePrivacyAgreementAccepted(false)
        dataStoreManager.saveUserId("")
        dataStoreManager.saveNickname("")
        dataStoreManager.saveMaskedMobile("")
        // Level resets to 1, not 0, while the points counts reset to 0.
        dataStoreManager.saveLevel(1)
        dataStoreManager.saveIsVip(false)
        dataStoreManager.saveRemainingPoints(0)
        dataStoreManager.saveNextExpiryDate("")
        dataStoreManager.saveNextExpiryPoints(0)
        dataStoreManager.saveLevelName("")
        dataStoreManager.saveExpiresDate("")
        dataStoreManager.saveAppAccountToken("")
        dataStoreManager.savePromotionCode("")
    }
}

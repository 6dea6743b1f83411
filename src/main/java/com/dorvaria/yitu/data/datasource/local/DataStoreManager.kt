/*
 * Keeps the app's persisted settings, account fields and cached screen data in a single
 * Preferences DataStore. Every read goes through getValue, which maps the store's data flow to one
 * key's value or a given default. Every write or removal goes through dataStore.edit. Scalar
 * values sit under typed keys, while LoginData, the daily task list and HomeData are stored as
 * JSON strings and decoded inside their flows. Most values come as a trio: a Flow for observing, a
 * suspend getter that takes the flow's first emission, and a suspend setter.
 */
package com.dorvaria.yitu.data.datasource.local

import android.content.Context
import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.dorvaria.yitu.data.bean.form.LoginData
import com.dorvaria.yitu.data.datasource.local.datastore.appDataStore
import com.dorvaria.yitu.data.model.DailyTaskItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreManager(private val context: Context) {
    /**
     * This must stay declared above the flow properties. Their initializers call getValue during
     * construction, and Kotlin runs initializers in order, so moving this line below them would
     * leave it null when they run.
     */
    private val dataStore: DataStore<Preferences> = context.appDataStore

    /**
     * The strings are the names persisted on disk. Renaming a key, or changing its type, leaves
     * the existing entry unreachable, and reads fall back to their defaults.
     */
    companion object {
        val DEVICE_ID = stringPreferencesKey("device_id")
        /**
         * Holds the whole LoginData as one JSON string, separate from the USER_ID, NICKNAME and
         * related keys. Saving one does not update the others.
         */
        val LOGIN_DATA = stringPreferencesKey("login_data")
        val USER_ID = stringPreferencesKey("userId")
        val NICKNAME = stringPreferencesKey("nickname")
        val MASKED_MOBILE = stringPreferencesKey("maskedMobile")
        val LEVEL = intPreferencesKey("level")
        val REMAINING_POINTS = intPreferencesKey("remainingPoints")
        val NEXT_EXPIRY_DATE = stringPreferencesKey("nextExpiryDate")
        val NEXT_EXPIRY_POINTS = intPreferencesKey("nextExpiryPoints")
        val RECENT_INVITE_COUNT = intPreferencesKey("recentInviteCount")
        val RECENT_INVITE_POINTS = intPreferencesKey("recentInvitePoints")
        val ACCESS_TOKEN = stringPreferencesKey("accessToken")
        val DEVICE_UA = stringPreferencesKey("deviceUA")
        val BATCH_TASK_LIMIT = intPreferencesKey("batchTaskLimit")
        val DIARY_IMAGE_LIMIT = intPreferencesKey("diaryImageLimit")
        val LOCAL_ALBUM = intPreferencesKey("localAlbum")
        val LEVEL_NAME = stringPreferencesKey("levelName")
        val EXPIRES_DATE = stringPreferencesKey("expiresDate")
        val APP_ACCOUNT_TOKEN = stringPreferencesKey("appAccountToken")
        val PROMOTION_CODE = stringPreferencesKey("promotionCode")
        val DAILY_TASKS = stringPreferencesKey("dailyTasks")
        val HOME_DATA = stringPreferencesKey("homeData")
        /**
         * Written only by saveHomeDataCacheTime; saveHomeData never touches it.
         */
        val HOME_DATA_CACHE_TIME = longPreferencesKey("homeDataCacheTime")
        val IS_VIP = booleanPreferencesKey("isVip")
        val PRIVACY_AGREEMENT_ACCEPTED = booleanPreferencesKey("privacy_agreement_accepted")
        val HAS_NEW_TASKS = booleanPreferencesKey("hasNewTasks") // 是否有新任务标识
    }

    // LoginData 序列化与反序列化
    suspend fun saveLoginData(loginData: LoginData) {
        // Uses the default Json configuration; the encoded text replaces any previous value in a
        // single edit.
        val jsonString = kotlinx.serialization.json.Json.encodeToString(LoginData.serializer(), loginData)
        saveValue(LOGIN_DATA, jsonString)
    }

    /**
     * Re-emits whenever any key in the store changes, since dataStore.data covers the whole file.
     * A missing key or empty string yields the empty placeholder. Text that fails to decode throws
     * to the collector, because there is no catch here.
     */
    val loginDataFlow: Flow<LoginData> = getValue(LOGIN_DATA, "").map { jsonString ->
        if (jsonString.isNotEmpty()) {
            kotlinx.serialization.json.Json.decodeFromString(LoginData.serializer(), jsonString)
        } else {
            LoginData("", "", "")
        }
    }

    /**
     * first() waits for the store's current snapshot, returns it and stops collecting.
     */
    suspend fun getLoginDataOnce(): LoginData = loginDataFlow.first()

    suspend fun deleteLoginData() {
        // Afterwards loginDataFlow emits the placeholder; USER_ID, NICKNAME and the other separate
        // fields keep their values.
        removeValue(LOGIN_DATA)
    }

    suspend fun saveDeviceId(deviceId: String) {
        saveValue(DEVICE_ID, deviceId)
    }

    suspend fun getDeviceId(): String {
        // Returns an empty string until saveDeviceId has been called.
        return getValueOnce(DEVICE_ID, "")
    }

    /**
     * These flows are cold; each collector starts its own read of the store. The defaults here are
     * repeated in the matching get methods below, so a default changed in one place must be
     * changed in both.
     */
    val deviceIdFlow: Flow<String> = getValue(DEVICE_ID, "")
    val userIdFlow: Flow<String> = getValue(USER_ID, "")
    val nicknameFlow: Flow<String> = getValue(NICKNAME, "")
    val maskedMobileFlow: Flow<String> = getValue(MASKED_MOBILE, "")
    /**
     * A level of 1, not 0, is reported before any level is saved.
     */
    val levelFlow: Flow<Int> = getValue(LEVEL, 1)
    val isVipFlow: Flow<Boolean> = getValue(IS_VIP, false)
    val privacyAgreementAcceptedFlow: Flow<Boolean> = getValue(PRIVACY_AGREEMENT_ACCEPTED, false)
    val remainingPointsFlow: Flow<Int> = getValue(REMAINING_POINTS, 0)
    val nextExpiryDateFlow: Flow<String> = getValue(NEXT_EXPIRY_DATE, "")
    val nextExpiryPointsFlow: Flow<Int> = getValue(NEXT_EXPIRY_POINTS, 0)
    val recentInviteCountFlow: Flow<Int> = getValue(RECENT_INVITE_COUNT, 0)
    val recentInvitePointsFlow: Flow<Int> = getValue(RECENT_INVITE_POINTS, 0)
    val accessTokenFlow: Flow<String> = getValue(ACCESS_TOKEN, "")
    val deviceUAFlow: Flow<String> = getValue(DEVICE_UA, "")
    /**
     * The defaults 5, 5 and 1 on these three lines also appear in getBatchTaskLimit,
     * getDiaryImageLimit and getLocalAlbum.
     */
    val batchTaskLimitFlow: Flow<Int> = getValue(BATCH_TASK_LIMIT, 5)
    val diaryImageLimitFlow: Flow<Int> = getValue(DIARY_IMAGE_LIMIT, 5)
    val localAlbumFlow: Flow<Int> = getValue(LOCAL_ALBUM, 1)
    val levelNameFlow: Flow<String> = getValue(LEVEL_NAME, "")
    val expiresDateFlow: Flow<String> = getValue(EXPIRES_DATE, "")
    val appAccountTokenFlow: Flow<String> = getValue(APP_ACCOUNT_TOKEN, "")
    val promotionCodeFlow: Flow<String> = getValue(PROMOTION_CODE, "")
    val hasNewTasksFlow: Flow<Boolean> = getValue(HAS_NEW_TASKS, false)

    // Generic function to save data
    suspend fun <T> saveValue(key: Preferences.Key<T>, value: T) {
        // edit applies the change as one transaction and suspends until it is written; an I/O
        // failure surfaces as an exception to the caller.
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    // Save LoginData fields
    suspend fun saveUserId(userId: String) = saveValue(USER_ID, userId)
    /**
     * Each getter builds a fresh flow via getValueOnce and reads one snapshot; the default is
     * returned but never written back.
     */
    suspend fun getUserId(): String = getValueOnce(USER_ID, "")
    suspend fun saveNickname(nickname: String) = saveValue(NICKNAME, nickname)
    suspend fun getNickname(): String = getValueOnce(NICKNAME, "")
    suspend fun saveMaskedMobile(maskedMobile: String) = saveValue(MASKED_MOBILE, maskedMobile)
    suspend fun getMaskedMobile(): String = getValueOnce(MASKED_MOBILE, "")
    suspend fun saveLevel(level: Int) = saveValue(LEVEL, level)
    /**
     * Must stay in step with levelFlow's default of 1.
     */
    suspend fun getLevel(): Int = getValueOnce(LEVEL, 1)
    suspend fun saveRemainingPoints(points: Int) = saveValue(REMAINING_POINTS, points)
    suspend fun getRemainingPoints(): Int = getValueOnce(REMAINING_POINTS, 0)
    suspend fun saveNextExpiryDate(date: String) = saveValue(NEXT_EXPIRY_DATE, date)
    suspend fun getNextExpiryDate(): String = getValueOnce(NEXT_EXPIRY_DATE, "")
    suspend fun saveNextExpiryPoints(points: Int) = saveValue(NEXT_EXPIRY_POINTS, points)
    suspend fun getNextExpiryPoints(): Int = getValueOnce(NEXT_EXPIRY_POINTS, 0)
    suspend fun saveRecentInviteCount(count: Int) = saveValue(RECENT_INVITE_COUNT, count)
    suspend fun getRecentInviteCount(): Int = getValueOnce(RECENT_INVITE_COUNT, 0)
    suspend fun saveRecentInvitePoints(points: Int) = saveValue(RECENT_INVITE_POINTS, points)
    suspend fun getRecentInvitePoints(): Int = getValueOnce(RECENT_INVITE_POINTS, 0)
    suspend fun saveAccessToken(token: String) = saveValue(ACCESS_TOKEN, token)
    suspend fun getAccessToken(): String = getValueOnce(ACCESS_TOKEN, "")
    suspend fun saveDeviceUA(ua: String) = saveValue(DEVICE_UA, ua)
    suspend fun getDeviceUA(): String = getValueOnce(DEVICE_UA, "")
    suspend fun saveBatchTaskLimit(limit: Int) = saveValue(BATCH_TASK_LIMIT, limit)
    suspend fun getBatchTaskLimit(): Int = getValueOnce(BATCH_TASK_LIMIT, 5)
    suspend fun saveDiaryImageLimit(limit: Int) = saveValue(DIARY_IMAGE_LIMIT, limit)
    suspend fun getDiaryImageLimit(): Int = getValueOnce(DIARY_IMAGE_LIMIT, 5)
    suspend fun saveLocalAlbum(flag: Int) = saveValue(LOCAL_ALBUM, flag)
    suspend fun getLocalAlbum(): Int = getValueOnce(LOCAL_ALBUM, 1)
    suspend fun saveLevelName(name: String) = saveValue(LEVEL_NAME, name)
    suspend fun getLevelName(): String = getValueOnce(LEVEL_NAME, "")
    suspend fun saveExpiresDate(date: String) = saveValue(EXPIRES_DATE, date)

    suspend fun getExpiresDate(): String = getValueOnce(EXPIRES_DATE, "")

    suspend fun saveAppAccountToken(token: String) = saveValue(APP_ACCOUNT_TOKEN, token)
    suspend fun getAppAccountToken(): String = getValueOnce(APP_ACCOUNT_TOKEN, "")
    suspend fun savePromotionCode(code: String) = saveValue(PROMOTION_CODE, code)
    suspend fun getPromotionCode(): String = getValueOnce(PROMOTION_CODE, "")
    suspend fun savePrivacyAgreementAccepted(accepted: Boolean) = saveValue(PRIVACY_AGREEMENT_ACCEPTED, accepted)

    suspend fun getPrivacyAgreementAccepted(): Boolean = getValueOnce(PRIVACY_AGREEMENT_ACCEPTED, false)

    /**
     * An empty list encodes to "[]", which is not empty text. After saving it, hasCachedDailyTasks
     * returns true while dailyTasksFlow emits an empty list.
     */
    suspend fun saveDailyTasks(tasks: List<DailyTaskItem>) {
        // [DataStoreWrite] 写入
        Log.d("DataStoreManager", "💾 Saving dailyTasks: size=${tasks.size}")
        // Logs one line per task, including titles, so n tasks produce n + 1 debug lines before
        // the write.
        tasks.forEachIndexed { index, task ->
            Log.d(
                "DataStoreManager",
                "  dailyTask[$index]: sourceType=${task.sourceType}, title=${task.title}, subtitle=${task.subtitle}, points=${task.points}"
            )
        }
        
        // ListSerializer wraps the element serializer, so the whole list is stored as one JSON
        // array and replaced as a unit.
        val json = kotlinx.serialization.json.Json.encodeToString(
            kotlinx.serialization.builtins.ListSerializer(DailyTaskItem.serializer()), tasks
        )
        Log.d("DataStoreManager", "📝 Serialized JSON: $json")
        saveValue(DAILY_TASKS, json)
    }

    /**
     * Emits an empty list in three cases: the key is absent, the text is empty, or decoding fails.
     * Collectors cannot tell a corrupt cache from no cache.
     */
    val dailyTasksFlow: Flow<List<DailyTaskItem>> = getValue(DAILY_TASKS, "").map { jsonString ->
        // [DataStoreRead] 读取
        try {
            if (jsonString.isNotEmpty()) {
                val tasks = kotlinx.serialization.json.Json.decodeFromString(
                    kotlinx.serialization.builtins.ListSerializer(DailyTaskItem.serializer()), jsonString
                )
                tasks
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            // The exception is dropped without logging, unlike the HomeData decode path.
            emptyList()
        }
    }

    suspend fun getDailyTasksOnce(): List<DailyTaskItem> {
        return dailyTasksFlow.first()
    }

    suspend fun clearDailyTasksCache() {
        Log.d("DataStoreManager", "🗑️ Clearing daily tasks cache")
        // After this, hasCachedDailyTasks returns false and dailyTasksFlow emits an empty list.
        removeValue(DAILY_TASKS)
    }
    
    /**
     * Makes four separate reads in sequence, so a write between them can mix states. Stored "[]"
     * reports hasCached=true with tasksCount=0.
     */
    suspend fun getDailyTasksCacheInfo(): String {
        val hasCache = hasCachedDailyTasks()
        val cachedTasks = getDailyTasksOnce()
        val inviteCount = getValueOnce(RECENT_INVITE_COUNT, 0)
        val invitePoints = getValueOnce(RECENT_INVITE_POINTS, 0)
        
        return "Daily Tasks Cache Status: hasCached=$hasCache, tasksCount=${cachedTasks.size}, recentInviteCount=$inviteCount, recentInvitePoints=$invitePoints"
    }

    /**
     * Does not record a cache time; callers that check cache age must also call
     * saveHomeDataCacheTime. The ?. calls log "null" for missing lists.
     */
    suspend fun saveHomeData(homeData: com.dorvaria.yitu.data.model.HomeData) {
        // [DataStoreWrite] 写入
        Log.d("DataStoreManager", "💾 Saving homeData: banners=${homeData.banners?.size}, categories=${homeData.categories?.size}")
        val json = kotlinx.serialization.json.Json.encodeToString(
            com.dorvaria.yitu.data.model.HomeData.serializer(), homeData
        )
        Log.d("DataStoreManager", "📝 Serialized HomeData JSON: $json")
        saveValue(HOME_DATA, json)
    }

    /**
     * Yields null when the key is absent, the text is empty, or decoding fails. Only the failure
     * case is logged.
     */
    val homeDataFlow: Flow<com.dorvaria.yitu.data.model.HomeData?> = getValue(HOME_DATA, "").map { jsonString ->
        // [DataStoreRead] 读取
        try {
            if (jsonString.isNotEmpty()) {
                val homeData = kotlinx.serialization.json.Json.decodeFromString(
                    com.dorvaria.yitu.data.model.HomeData.serializer(), jsonString
                )
                homeData
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("DataStoreManager", "Failed to decode HomeData", e)
            null
        }
    }

    /**
     * 0L means no time has been saved.
     */
    val homeDataCacheTimeFlow: Flow<Long> = getValue(HOME_DATA_CACHE_TIME, 0L)

    suspend fun getHomeDataOnce(): com.dorvaria.yitu.data.model.HomeData? {
        return homeDataFlow.first()
    }

    suspend fun getHomeDataCacheTimeOnce(): Long {
        return getValueOnce(HOME_DATA_CACHE_TIME, 0L)
    }

    suspend fun saveHomeDataCacheTime(time: Long) = saveValue(HOME_DATA_CACHE_TIME, time)

    suspend fun hasCachedHomeData(): Boolean {
        // Checks only the raw text without decoding it. Stored but undecodable JSON gives true
        // here, while getHomeDataOnce returns null.
        val jsonString = getValueOnce(HOME_DATA, "")
        return jsonString.isNotEmpty()
    }

    suspend fun hasCachedDailyTasks(): Boolean {
        val jsonString = getValueOnce(DAILY_TASKS, "")
        return jsonString.isNotEmpty()
    }

    /**
     * These are two separate edits, so a reader in between can see the cache time still set after
     * HOME_DATA is gone.
     */
    suspend fun clearHomeDataCache() {
        // [DataStoreClear] 清理缓存
        Log.d("DataStoreManager", "🗑️ Clearing home data cache")
        removeValue(HOME_DATA)
        removeValue(HOME_DATA_CACHE_TIME)
    }

    // Save VIP status
    suspend fun saveIsVip(isVip: Boolean) = saveValue(IS_VIP, isVip)

    /**
     * Returns false until saveIsVip has stored a value.
     */
    suspend fun getIsVip(): Boolean {
        return getValueOnce(IS_VIP, false)
    }

    // Save new tasks flag
    suspend fun saveHasNewTasks(hasNewTasks: Boolean) = saveValue(HAS_NEW_TASKS, hasNewTasks)

    suspend fun getHasNewTasks(): Boolean {
        return getValueOnce(HAS_NEW_TASKS, false)
    }

    // Generic function to get a value as a Flow
    fun <T> getValue(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
        dataStore.data.map { preferences ->
            preferences[key] ?: defaultValue
        }

    /**
     * Builds a new flow on each call and returns its first emission. A stored value of the right
     * type wins; otherwise defaultValue is returned.
     */
    suspend fun <T> getValueOnce(key: Preferences.Key<T>, defaultValue: T): T = getValue(key, defaultValue).first()

    // Generic function to remove a value
    suspend fun <T> removeValue(key: Preferences.Key<T>) {
        // Removing a key that is not present still performs an edit and leaves the store
        // unchanged.
        dataStore.edit { preferences ->
            preferences.remove(key)
        }
    }

}

/*
 * Wraps account endpoints (profile fetch, logoff, logout, album unlock) as suspend functions. Each
 * returns true only when the HTTP call succeeds and the body's code is 200, and false for any
 * other status, body code or transport failure. Each function enqueues a Retrofit call and resumes
 * its coroutine from the callback. Follow-up work that must suspend, such as writing profile
 * fields into DataStoreManager or clearing login data, runs on a shared IO-dispatcher scope.
 * unlockLocalAlbumAndRefresh chains into getUserProfile so the cached profile is fetched again
 * after an unlock.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.util.Log
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.LogoutResponse
import com.dorvaria.yitu.data.model.ResponseString
import com.dorvaria.yitu.data.model.UserProfileResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume

class UserApi(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    /**
     * The Retrofit service is created once per instance, with this instance handed to
     * createRetrofitWithHeaders, and every call below shares it.
     */
    private val apiService: ApiService = APIs.createRetrofitWithHeaders(this).create(ApiService::class.java)
    /**
     * Work launched here is not tied to any caller's lifecycle. It runs on IO so that suspend
     * DataStore writes and clearLoginData can be started from Retrofit callbacks, which are plain
     * non-suspend functions.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    suspend fun getUserProfile(): Boolean = suspendCancellableCoroutine { continuation ->
        val call = apiService.getUserProfile()
        
        call.enqueue(object : Callback<UserProfileResponse> {
            override fun onResponse(call: Call<UserProfileResponse>, response: Response<UserProfileResponse>) {
                // Both checks must pass: HTTP 200 with body code 401 fails the second test and
                // resumes false, just as an HTTP 500 does.
                if (response.isSuccessful && response.body()?.code == 200) {
                    // A successful response whose data is null resumes false through the elvis
                    // branch below.
                    response.body()?.data?.let { data ->
                        // 打印原始API响应数据
                        Log.d("UserApi", "📥 Original API response - UserProfile:")
                        Log.d("UserApi", "  remainingPoints: ${data.remainingPoints}")
                        Log.d("UserApi", "  dailyTasks.tasks.size: ${data.dailyTasks.tasks.size}")
                        Log.d("UserApi", "  dailyTasks.recentInviteCount: ${data.dailyTasks.recentInviteCount}")
                        Log.d("UserApi", "  dailyTasks.recentInvitePoints: ${data.dailyTasks.recentInvitePoints}")
                        
                        data.dailyTasks.tasks.forEachIndexed { index, task ->
                            Log.d("UserApi", "  dailyTasks.tasks[$index]: sourceType=${task.sourceType}, title=${task.title}, subtitle=${task.subtitle}, points=${task.points}")
                        }
                        
                        // The cache writes run in a separate coroutine, so the caller's true
                        // arrives before they finish, and DataStore reads made right after this
                        // returns may still see older values.
                        scope.launch {
                            try {
                                // Writes run one after another. If one throws, the remaining
                                // fields are skipped and the error is only logged, since the
                                // result was already reported as true.
                                dataStoreManager.apply {
                                    // userId is stored in its string form.
                                    saveUserId(data.userId.toString())
                                    saveNickname(data.nickname)
                                    saveMaskedMobile(data.maskedMobile)
                                    saveLevel(data.level)
                                    saveIsVip(data.isVip)
                                    saveLevelName(data.levelName)
                                    saveRemainingPoints(data.remainingPoints)
                                    saveNextExpiryDate(data.nextExpiryDate)
                                    saveNextExpiryPoints(data.nextExpiryPoints)
                                    saveAppAccountToken(data.appAccountToken)
                                    saveBatchTaskLimit(data.batchTaskLimit)
                                    saveDiaryImageLimit(data.diaryImageLimit)
                                    saveLocalAlbum(data.localAlbum)
                                    saveExpiresDate(data.expiresDate)
                                    savePromotionCode(data.promotionCode)

                                    // Save daily tasks to local cache (like iOS UserDefaults)
                                    if (data.dailyTasks.tasks.isNotEmpty()) {
                                        Log.d("UserApi", "💾 Caching daily tasks data like iOS UserDefaults")
                                        saveDailyTasks(data.dailyTasks.tasks)
                                    } else {
                                        Log.w("UserApi", "⚠️ No daily tasks to cache")
                                    }

                                    // Save recent invite data
                                    saveRecentInviteCount(data.dailyTasks.recentInviteCount)
                                    saveRecentInvitePoints(data.dailyTasks.recentInvitePoints)
                                    
                                    Log.d("UserApi", "✅ All user profile data cached successfully")
                                }
                            } catch (e: Exception) {
                                Log.e("UserApi", "❌ Failed to cache user profile data: ${e.message}", e)
                            }
                        }
                        // Resumes right after launching, not after the launched writes complete.
                        continuation.resume(true)
                    } ?: continuation.resume(false)
                } else {
                    Log.e("Account", "Get user profile failed: ${response.code()}")
                    continuation.resume(false)
                }
            }

            override fun onFailure(call: Call<UserProfileResponse>, t: Throwable) {
                Log.e("Account", "Get user profile error: ${t.message}", t)
                continuation.resume(false)
            }
        })
    }

    /**
     * Server-side logoff: on success, local login data is cleared before the function returns
     * true.
     */
    suspend fun logoff(): Boolean = suspendCancellableCoroutine { continuation ->
        val call = apiService.logoff()
        
        call.enqueue(object : Callback<ResponseString> {
            override fun onResponse(call: Call<ResponseString>, response: Response<ResponseString>) {
                if (response.isSuccessful && response.body()?.code == 200) {
                    // Unlike getUserProfile, resumption waits inside the coroutine, so true means
                    // clearLoginData has completed.
                    scope.launch {
                        clearLoginData()
                        continuation.resume(true)
                    }
                } else {
                    Log.e("Account", "Logoff failed: ${response.code()}")
                    continuation.resume(false)
                }
            }

            override fun onFailure(call: Call<ResponseString>, t: Throwable) {
                Log.e("Account", "Logoff error: ${t.message}", t)
                continuation.resume(false)
            }
        })
    }

    /**
     * Same flow as logoff against the logout endpoint with a LogoutResponse body, but failures are
     * not logged.
     */
    suspend fun logout(): Boolean = suspendCancellableCoroutine { continuation ->
        val call = apiService.logout()
        
        call.enqueue(object : Callback<LogoutResponse> {
            override fun onResponse(call: Call<LogoutResponse>, response: Response<LogoutResponse>) {
                if (response.isSuccessful && response.body()?.code == 200) {
                    scope.launch {
                        clearLoginData()
                        continuation.resume(true)
                    }
                } else {
                    continuation.resume(false)
                }
            }

            override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                continuation.resume(false)
            }
        })
    }

    /**
     * After a successful unlock, the profile is fetched again so that cached fields such as
     * localAlbum reflect the change.
     */
    suspend fun unlockLocalAlbumAndRefresh(): Boolean = suspendCancellableCoroutine { continuation ->
        val call = apiService.unlockLocalAlbum()
        
        call.enqueue(object : Callback<ResponseString> {
            override fun onResponse(call: Call<ResponseString>, response: Response<ResponseString>) {
                if (response.isSuccessful && response.body()?.code == 200) {
                    scope.launch {
                        // The refresh's Boolean is ignored, so a failed profile fetch still yields
                        // true. Because getUserProfile returns before its cache writes finish, the
                        // stored localAlbum may not be updated yet when this resumes.
                        getUserProfile() // Refresh user profile after unlocking album
                        continuation.resume(true)
                    }
                } else {
                    continuation.resume(false)
                }
            }

            override fun onFailure(call: Call<ResponseString>, t: Throwable) {
                continuation.resume(false)
            }
        })
    }

}

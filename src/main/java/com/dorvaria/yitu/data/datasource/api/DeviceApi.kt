/*
 * Handles device registration, SMS code requests, login and logout, with each suspend function
 * bridging one or two Retrofit callbacks into a Boolean. Registration creates a random UUID and
 * saves it through dataStoreManager only after the server accepts it. The SMS flow first fetches
 * an auth code, then sends the encrypted mobile with a signature over getDeviceId(), the mobile
 * and that code. Login signs getDeviceId(), the mobile and the SMS code the same way, and stores
 * the access token and user id. Every call counts as successful only when the HTTP status is 2xx
 * and the body code is 200.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.util.Log
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.DeviceSendSmsCodeRequest
import com.dorvaria.yitu.data.model.LoginRequest
import com.dorvaria.yitu.data.model.LoginResponse
import com.dorvaria.yitu.data.model.LogoutResponse
import com.dorvaria.yitu.data.model.ResponseString
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.RsaCrypto

/**
 * Maps camelCase property names to lowercase snake_case JSON keys, e.g. accessToken ↔
 * access_token.
 */
val snakeCaseGson: Gson = GsonBuilder()
    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    .create()

class DeviceApi @Inject constructor(
    @ApplicationContext context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {
    // Built once per instance and shared by every request in this class.
    val apiService = APIs.createRetrofitWithHeaders(this).create(ApiService::class.java)

    // Resolves true only after the access token and user id are written, and false on transport
    // errors, rejected responses or missing data.
    suspend fun login(mobile: String, code: String, invitationCode: String?): Boolean = suspendCancellableCoroutine { cont ->
        val encryptedMobile = RsaCrypto().encrypt(mobile)
        // The hash input is plain concatenation without separators: device id "abc", mobile "138"
        // and code "42" give "abc13842". The mobile appears encrypted in the request but in clear
        // inside the hash.
        val sign = RsaCrypto().sha256Hex(getDeviceId() + mobile + code)
        val loginRequest = LoginRequest(encryptedMobile, code, sign, invitationCode)
        apiService.login(loginRequest).enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Log.e("DeviceLogin", "Login error: ${t.message}", t)
                cont.resume(false)
            }
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                Log.d("DeviceLogin", "Login response: $response")
                Log.d("DeviceLogin", "Login HTTP code: ${response.code()}")
                Log.d("DeviceLogin", "Login response body code: ${response.body()?.code}")
                
                // Both conditions must pass. A 2xx whose body code is 401 fails, and a null body
                // fails too, because null is not equal to 200.
                if (!response.isSuccessful || response.body()?.code != 200) {
                    Log.e("DeviceLogin", "Login failed: ${response.code()}")
                    cont.resume(false)
                    return
                }
                
                // A body code of 200 with no data is still treated as a failed login.
                val loginData = response.body()?.data
                if (loginData == null) {
                    cont.resume(false)
                    return
                }
                
                // 在协程上下文中调用suspend函数
                runBlocking {
                    // runBlocking holds the callback thread until both writes finish, so the
                    // caller sees true only once the token and user id are stored.
                    val dataStoreManager = this@DeviceApi.dataStoreManager
                    dataStoreManager.saveAccessToken(loginData.accessToken)
                    // userId is converted to a String before it is saved.
                    dataStoreManager.saveUserId(loginData.userId.toString())
                }
                cont.resume(true)
            }
        })
    }

    // True only for a 2xx status with body code 200. This function does not touch the token or
    // user id saved by login.
    suspend fun logout(): Boolean = suspendCancellableCoroutine { cont ->
        apiService.logout().enqueue(object : Callback<LogoutResponse> {
            override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                Log.e("DeviceLogin", "Logout error: ${t.message}", t)
                cont.resume(false)
            }
            override fun onResponse(call: Call<LogoutResponse>, response: Response<LogoutResponse>) {
                Log.d("DeviceLogin", "Logout response: $response")
                Log.d("DeviceLogin", "Logout HTTP code: ${response.code()}")
                Log.d("DeviceLogin", "Logout response body: ${response.body()}")
                cont.resume(response.isSuccessful && response.body()?.code == 200)
            }
        })
    }

    // Registration only runs when getDeviceId() is empty. An existing id resolves false with no
    // request, so callers cannot tell "already registered" apart from a failed call by the result
    // alone.
    suspend fun registerDevice(): Boolean = suspendCancellableCoroutine { cont ->
        val deviceId = getDeviceId()
        if (deviceId.isNotEmpty()) {
            cont.resume(false)
            return@suspendCancellableCoroutine
        }
        // A fresh UUID is made on each attempt and saved only after acceptance, so a failed
        // attempt stores nothing and the next call sends a different id.
        val newDeviceId = java.util.UUID.randomUUID().toString()
        val request = com.dorvaria.yitu.data.model.DeviceRegistrationRequest(newDeviceId)
        apiService.registerDevice(request).enqueue(object : retrofit2.Callback<ResponseString> {
            override fun onFailure(call: retrofit2.Call<ResponseString>, t: Throwable) {
                android.util.Log.e("DeviceRegistration", "Register device error: ${t.message}", t)
                cont.resume(false)
            }
            override fun onResponse(call: retrofit2.Call<ResponseString>, response: retrofit2.Response<ResponseString>) {
                android.util.Log.d("DeviceRegistration", "Register device response: $response")
                android.util.Log.d("DeviceRegistration", "Register device HTTP code: ${response.code()}")
                android.util.Log.d("DeviceRegistration", "Register device response body: ${response.body()}")
                // The same two-part check as login: a 2xx status and a body code of 200.
                if (!response.isSuccessful || response.body()?.code != 200) {
                    android.util.Log.e("DeviceRegistration", "Register device failed: ${response.code()}")
                    cont.resume(false)
                    return
                }
                // 在协程上下文中调用suspend函数
                runBlocking {
                    // Blocks until the id is saved, so true is returned only after the write
                    // completes.
                    this@DeviceApi.dataStoreManager.saveDeviceId(newDeviceId)
                }
                cont.resume(true)
            }
        })
    }

    // Chains two calls: get an auth code, then request the SMS with it. Resolves true only when
    // both succeed.
    suspend fun sendSmsCode(mobile: String): Boolean = suspendCancellableCoroutine { cont ->
        // 添加取消处理
        var currentCall: Call<*>? = null
        
        // 当协程被取消时，取消当前的网络调用
        cont.invokeOnCancellation {
            // Cancels whichever call is currently in flight. Once the SMS request starts,
            // currentCall points to it instead of the auth call.
            currentCall?.cancel()
        }
        
        // First get auth code, then request the SMS code
        val authCall = apiService.getAuthCode()
        // Assigned before enqueueing, so a cancellation right after start still reaches this call.
        currentCall = authCall
        val authCallback = object : Callback<ResponseString> {
            override fun onFailure(call: Call<ResponseString>, t: Throwable) {
                Log.e("DeviceLogin", "Get auth code error: ${t.message}", t)
                // After cancellation the continuation is no longer active, so the isActive checks
                // skip resuming it.
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
            override fun onResponse(call: Call<ResponseString>, response: Response<ResponseString>) {
                Log.d("DeviceLogin", "Get auth code response: $response")
                Log.d("DeviceLogin", "Auth code HTTP code: ${response.code()}")
                Log.d("DeviceLogin", "Auth code response body: ${response.body()}")
                
                if (!response.isSuccessful || response.body()?.code != 200) {
                    Log.e("DeviceLogin", "Get auth code failed: ${response.code()}")
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                    return
                }
                // A missing data field becomes an empty string and is treated as failure below.
                val code = response.body()?.data ?: ""
                if (code.isEmpty()) {
                    Log.e("DeviceLogin", "Auth code is empty")
                    cont.resume(false)
                    return
                }
                
                // This signature uses the server-issued auth code, whereas login uses the SMS code
                // the user typed.
                val encryptedMobile = RsaCrypto().encrypt(mobile)
                val sign = RsaCrypto().sha256Hex(getDeviceId() + mobile + code)
                val loginRequest = DeviceSendSmsCodeRequest(code, encryptedMobile, sign)
                Log.d("DeviceLogin", "Sending SMS with request: $loginRequest")
                
                // 直接调用短信发送API
                val smsCall = apiService.requestSmsCode(loginRequest)
                currentCall = smsCall
                // The SMS response uses the LogoutResponse type, and only its code and message are
                // read.
                smsCall.enqueue(object : Callback<LogoutResponse> {
                    override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                        Log.e("DeviceLogin", "Send SMS error: ${t.message}", t)
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                    override fun onResponse(callSms: Call<LogoutResponse>, responseSms: Response<LogoutResponse>) {
                        if (cont.isActive) {
                            Log.d("DeviceLogin", "Send SMS response: $responseSms")
                            Log.d("DeviceLogin", "Send SMS HTTP code: ${responseSms.code()}")
                            Log.d("DeviceLogin", "Send SMS response body: ${responseSms.body()}")
                            
                            // Success needs a 2xx status and a body code of 200. Anything else is
                            // logged in detail and resolves false.
                            if (responseSms.isSuccessful && responseSms.body()?.code == 200) {
                                cont.resume(true)
                            } else {
                                val responseBody = responseSms.body()
                                val errorMessage = responseBody?.message ?: "未知错误"
                                val errorCode = responseBody?.code ?: responseSms.code()
                                Log.e("DeviceLogin", "Send SMS failed - HTTP Code: ${responseSms.code()}, API Code: ${responseBody?.code}, Message: $errorMessage")
                                Log.e("DeviceLogin", "Send SMS failed - Full response body: $responseBody")
                                Log.e("DeviceLogin", "Send SMS failed - Raw response: ${responseSms.raw()}")
                                if (!responseSms.isSuccessful) {
                                    try {
                                        // errorBody holds the payload of a non-2xx response.
                                        // Reading it can throw, so the read is wrapped and any
                                        // failure is only logged.
                                        val errorBody = responseSms.errorBody()?.string()
                                        Log.e("DeviceLogin", "Send SMS failed - Error body: $errorBody")
                                    } catch (e: Exception) {
                                        Log.e("DeviceLogin", "Send SMS failed - Cannot read error body: ${e.message}")
                                    }
                                }
                                if (cont.isActive) {
                                    cont.resume(false)
                                }
                            }
                        }
                    }
                })
            }
        }
        
        // Enqueued last, after the cancellation handler and both callbacks are in place.
        authCall.enqueue(authCallback)
    }
}

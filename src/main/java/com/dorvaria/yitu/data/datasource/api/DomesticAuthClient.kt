/*
 * Performs login and SMS-code requests, signing each one with a Hasher digest over the app secret
 * plus request fields. login saves the returned token and user id through DataStoreManager only
 * after a code-200 response that carries data. sendSmsCode first fetches a key from the auth-code
 * endpoint and then puts that key into both the request and its signature. Both methods return a
 * Boolean, so network failures, non-200 codes and missing data all become false.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.DeviceSendSmsCodeRequest
import com.dorvaria.yitu.data.model.LoginRequest
import com.dorvaria.yitu.util.awaitSafeResult
import unnamed.Hasher

class DomesticAuthClient(context: Context, dataStoreManager: DataStoreManager) : BaseApi(context, dataStoreManager) {

    /**
     * Built eagerly at construction from the client Retrofit for this instance, unlike
     * AreaService.
     */
    private val api: DomesticAuthApi = APIs.getClientRetrofit(this).create(DomesticAuthApi::class.java)

    suspend fun login(account: String, password: String, deviceId: String): Boolean {
        // The signature covers the app secret, the plain account and the password
        val req = LoginRequest(
            account = Hasher().encode(account),
            pwd = password,
            sign = Hasher().digest(appSecret() + account + password),
            deviceId = deviceId
        )
        val resp = api.login(req).awaitSafeResult().getOrNull()?.takeIf { it.code == 200 }
        // A failed call, a non-200 code or null data all reach here as null, so login returns
        // false and the stored session stays unchanged.
        val data = resp?.data ?: return false
        dataStoreManager().saveSession(data.token, data.userId.toString(), false)
        return true
    }

    suspend fun sendSmsCode(account: String): Boolean {
        // A key from the auth-code endpoint is required before an SMS code can be requested
        val imgKey = api.getAuthCode().awaitSafeResult().getOrNull()?.takeIf { it.code == 200 }?.data.orEmpty()
        if (imgKey.isEmpty()) return false
        val req = DeviceSendSmsCodeRequest(
            imgKey = imgKey,
            account = Hasher().encode(account),
            sign = Hasher().digest(appSecret() + account + imgKey)
        )
        // Only a response code of 200 counts as sent; a failed call or any other code returns
        // false.
        return api.requestSmsCode(req).awaitSafeResult().getOrNull()?.code == 200
    }
}

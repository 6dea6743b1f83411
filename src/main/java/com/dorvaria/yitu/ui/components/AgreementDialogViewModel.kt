/*
 * Holds the agreement dialog's state and starts the download. fetchAgreement resets the state,
 * checks connectivity, builds the URL and headers, and enqueues the call. AgreementCallback later
 * writes Success or Error into the internal flow, which the UI reads through agreementState.
 * Failures before the enqueue are set directly here.
 */
package com.dorvaria.yitu.ui.components

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.APIs
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@HiltViewModel
class AgreementDialogViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        dataStoreManager: DataStoreManager,
    ) : ViewModel() {
        // Internal so that AgreementCallback can write results into it.
        internal val _agreementState =
            MutableStateFlow<ComponentState>(
                ComponentState.Idle,
            )
        val agreementState: StateFlow<ComponentState> = _agreementState.asStateFlow()
        private val baseApi = AgreementBaseApi(dataStoreManager, context)
        // Built on first use. Retrofit needs a base URL, but each request replaces it with the
        // absolute URL passed through @Url.
        private val agreementApi: AgreementApi by lazy {
            Retrofit
                .Builder()
                .baseUrl(APIs.baseUrl("https://api.service-host.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AgreementApi::class.java)
        }

        private fun isNetworkAvailable(): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Having no active network, or no capabilities for it, counts as offline.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        fun fetchAgreement(endpoint: String) {
            viewModelScope.launch {
                // Reset first so that a repeated fetch does not keep showing the previous result
                // or error.
                _agreementState.value = ComponentState.Idle
                Log.d("AgreementDialog", "开始请求协议: $endpoint")

                if (!isNetworkAvailable()) {
                    Log.e("AgreementDialog", "网络不可用")
                    _agreementState.value = ComponentState.Error("网络连接不可用，请检查网络设置")
                    return@launch
                }

                try {
                    // Trailing slashes are trimmed, so a base ending in '/' plus an endpoint
                    // starting with '/' gives a single slash.
                    val fullUrl = APIs.baseUrl("https://api.service-host.example/").trimEnd('/') + endpoint
                    Log.d("AgreementDialog", "请求URL: $fullUrl")
                    val headers = baseApi.getHeadersForPublicApi()
                    Log.d("AgreementDialog", "请求Headers: $headers")
                    val call = agreementApi.getAgreement(fullUrl, headers)
                    // enqueue returns at once, so the catch below covers only errors while
                    // building the call; network failures reach onFailure.
                    call.enqueue(AgreementCallback(this@AgreementDialogViewModel))
                } catch (e: Exception) {
                    val errorMessage = "请求异常: ${e.message ?: "未知错误"}"
                    Log.e("AgreementDialog", errorMessage, e)
                    _agreementState.value = ComponentState.Error(errorMessage)
                }
            }
        }
    }

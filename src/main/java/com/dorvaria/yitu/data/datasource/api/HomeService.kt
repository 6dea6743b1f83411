/*
 * Fetches homepage data on the IO dispatcher and turns the server envelope into a Kotlin Result.
 * The Retrofit client is built lazily on first use and then reused by this singleton. Each request
 * sends the headers from getHeadersForPublicApi, and the Result from awaitSafeResult is then
 * unpacked. Only code 200 with non-null data succeeds; any other outcome becomes a failure
 * carrying the server message or the caught error.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.GenericResponse
import com.dorvaria.yitu.data.model.HomeData
import com.dorvaria.yitu.util.awaitSafeResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 首页服务 - 处理首页数据获取的网络请求
 * 使用单例模式缓存 API 实例
 */
@Singleton
class HomeService @Inject constructor(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    // 惰性初始化 API 实例
    private val homeApi: HomeApi by lazy {
        // IDENTITY keeps JSON keys mapped to field names unchanged, and lenient mode lets Gson
        // accept slightly malformed JSON instead of throwing.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setLenient()
            .create()

        Retrofit.Builder()
            .baseUrl(APIs.baseUrl("https://api.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(HomeApi::class.java)
    }

    /**
     * Failures come back as Result.failure values from the fold branches or the outer catch,
     * rather than as thrown exceptions.
     */
    suspend fun getHomeData(): Result<HomeData> = withContext(Dispatchers.IO) {
        try {
            Log.d("HomeService", "开始获取首页数据")

            val call: Call<GenericResponse<HomeData>> = homeApi.getHomeData(
                getHeadersForPublicApi()
            )
            val result = call.awaitSafeResult()

            result.fold(
                onSuccess = { response ->
                    Log.d("HomeService", "API响应: code=${response.code}, message=${response.message}")
                    Log.d("HomeService", "完整响应数据: $response")

                    if (response.code == 200) {
                        // A 200 envelope with null data still counts as a failure, so a success
                        // always holds non-null HomeData.
                        response.data?.let { data ->
                            Log.d("HomeService", "成功获取首页数据: $data")
                            Log.d("HomeService", "banners数量: ${data.banners?.size ?: 0}")
                            Log.d("HomeService", "categories数量: ${data.categories?.size ?: 0}")
                            Result.success(data)
                        } ?: run {
                            Log.e("HomeService", "服务器返回数据为空 (data field is null)")
                            Result.failure<HomeData>(Exception("服务器返回数据为空 (data field is null)"))
                        }
                    } else {
                        Log.e("HomeService", "API 响应错误: code=${response.code}, message=${response.message}")
                        // When the server sends no message, the code is embedded instead; for
                        // example, code 500 with no message gives "获取首页数据失败 (code: 500)".
                        Result.failure<HomeData>(Exception(response.message ?: "获取首页数据失败 (code: ${response.code})"))
                    }
                },
                onFailure = { error ->
                    Log.e("HomeService", "请求首页数据异常", error)
                    Result.failure<HomeData>(error)
                }
            )
        } catch (e: Exception) {
            Log.e("HomeService", "请求首页数据异常", e)
            Result.failure(e)
        }
    }
}

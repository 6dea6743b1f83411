/*
 * Fetches style data over HTTP, either one style by ID or one page of styles, and runs each call
 * on the IO dispatcher. Both methods get headers from the inherited getHeadersForPublicApi, send
 * the request through the lazily built styleApi, and return a Result. The Result is a success only
 * when code is 200 and data is non-null. Every other outcome, including an exception thrown inside
 * the try, is logged and returned as a failure rather than thrown.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.GenericResponse
import com.dorvaria.yitu.util.awaitSafeResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class StyleService @Inject constructor(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    // 风格相关 API 接口
    private val styleApi: StyleApi by lazy {
        // Lenient parsing accepts loosely formatted JSON. IDENTITY naming means JSON keys must
        // match the Kotlin property names exactly, for example coverUrl rather than cover_url.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setLenient()
            .create()
        // Because the property is lazy, this runs once on first access, and later calls reuse the
        // same proxy.
        Retrofit.Builder()
            .baseUrl(APIs.baseUrl("https://api.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(StyleApi::class.java)
    }

    /**
     * 获取单个风格详情
     * @param styleId 风格ID
     * @return Result 包含风格数据或错误
     */
    suspend fun getStyleDetail(styleId: Long): Result<StyleData> = withContext(Dispatchers.IO) {
        try {
            Log.d("StyleService", "获取风格详情: $styleId")

            val headers = getHeadersForPublicApi()
            val styleResult = styleApi.getStyleDetail(headers, styleId).awaitSafeResult()

            // There are three outcomes. A transport failure passes its throwable through
            // unchanged. A code other than 200 fails with the server message. Code 200 with null
            // data fails with a fixed message.
            styleResult.fold(
                onSuccess = { response ->
                    if (response.code == 200) {
                        val data = response.data
                        if (data != null) {
                            Log.d("StyleService", "成功获取风格详情: ${data.title}")
                            Result.success(data)
                        } else {
                            Result.failure(Exception("服务器返回数据为空 (data field is null)"))
                        }
                    } else {
                        Log.e("StyleService", "API 响应错误: code=${response.code}, message=${response.message}")
                        // When message is null, this falls back to text that includes the code, so
                        // code 500 gives "获取风格详情失败 (code: 500)".
                        Result.failure(Exception(response.message ?: "获取风格详情失败 (code: ${response.code})"))
                    }
                },
                onFailure = { error ->
                    Log.e("StyleService", "请求风格详情异常", error)
                    Result.failure(error)
                }
            )
        } catch (e: Exception) {
            // Catches exceptions thrown outside the fold, such as while building headers or
            // creating the call.
            Log.e("StyleService", "请求风格详情异常", e)
            Result.failure(e)
        }
    }

    /**
     * 获取分页风格数据
     * @param page 页码
     * @return Result 包含风格列表、是否有下一页的标志
     */
    suspend fun getStyles(page: Int): Result<Pair<List<StyleData>, Boolean>> = withContext(Dispatchers.IO) {
        try {
            val headers = getHeadersForPublicApi()
            // The page number is forwarded unchanged, and this method does no range check on it.
            val stylesResult = styleApi.getStylesPaginated(headers, page).awaitSafeResult()

            stylesResult.fold(
                onSuccess = { response ->
                    if (response.code == 200) {
                        val data = response.data
                        if (data != null) {
                            // An empty styles list still counts as success and is paired with
                            // whatever hasNext value the server sent.
                            Log.d("StyleService", "成功获取数据，风格数量: ${data.styles.size}")
                            // 返回：(风格列表, 是否有下一页)
                            Result.success(Pair(data.styles, data.hasNext))
                        } else {
                            Result.failure(Exception("服务器返回数据为空 (data field is null)"))
                        }
                    } else {
                        Log.e("StyleService", "API 响应错误: code=${response.code}, message=${response.message}")
                        // This mirrors the detail call, so a null message with code 404 yields
                        // "获取风格列表失败 (code: 404)".
                        Result.failure(Exception(response.message ?: "获取风格列表失败 (code: ${response.code})"))
                    }
                },
                onFailure = { error ->
                    Log.e("StyleService", "请求风格列表异常", error)
                    Result.failure(error)
                }
            )
        } catch (e: Exception) {
            // The failure is returned, not rethrown, so callers only see errors through the
            // Result.
            Log.e("StyleService", "请求风格列表异常", e)
            Result.failure(e)
        }
    }
}

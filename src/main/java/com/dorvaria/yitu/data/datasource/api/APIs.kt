package com.dorvaria.yitu.data.datasource.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit instances of the app's API. The backend address is one setting, [backendUrl]:
 * null keeps each service's own host; tests and the start command point it at the stand-in server.
 */
object APIs {
    private const val HOST = "https://api.service-host.example/"

    @Volatile
    var backendUrl: String? = System.getProperty("yitu.backendUrl")

    /** The base URL a service uses: the backend setting, or the service's own host when unset. */
    fun baseUrl(codeHost: String = HOST): String = backendUrl ?: codeHost

    /** The plain instance, without added headers. */
    val retrofit: Retrofit
        get() = createRetrofit()

    fun createRetrofit(): Retrofit = build(OkHttpClient())

    /** Every request carries base.getHeaders(). */
    fun createRetrofitWithHeaders(base: BaseApi): Retrofit = build(withHeaders { base.getHeaders() })

    /** Every request carries base.getHeadersForPublicApi() (auth headers only once logged in). */
    fun getClientRetrofit(base: BaseApi): Retrofit = build(withHeaders { base.getHeadersForPublicApi() })

    private fun withHeaders(headers: () -> Map<String, String>): OkHttpClient =
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            headers().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build()

    private fun build(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

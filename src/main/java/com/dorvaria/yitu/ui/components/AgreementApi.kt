/*
 * Retrofit endpoint that GETs an agreement from a full URL given per call, asks for Markdown and
 * parses the body as ResponseString.
 */
package com.dorvaria.yitu.ui.components

import com.dorvaria.yitu.data.model.ResponseString
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Url

interface AgreementApi {
    @Headers("Accept: text/markdown;charset=UTF-8")
    @GET
    fun getAgreement(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Call<ResponseString>
}

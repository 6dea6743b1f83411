/*
 * Retrofit endpoint that posts a Google sign-in request with caller headers and returns a login
 * response. It uses a relative path under the base URL.
 */
package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.GoogleLoginRequest;
import com.dorvaria.yitu.data.model.LoginResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

interface SessionAuthApi {

    @POST("auth/google")
    Call<LoginResponse> googleLogin(
            @HeaderMap Map<String, String> headers,
            @Body GoogleLoginRequest request);
}

package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.GoogleLoginRequest;
import com.dorvaria.yitu.data.model.LoginResponse;

import java.util.Map;

import unnamed.Body;
import unnamed.Call;
import unnamed.HeaderMap;
import unnamed.POST;

interface SessionAuthApi {

    /**
     * Relative path without a leading slash; headers and body are supplied per call.
     */
    @POST("auth/google")
    Call<LoginResponse> googleLogin(
            @HeaderMap Map<String, String> headers,
            @Body GoogleLoginRequest request);
}

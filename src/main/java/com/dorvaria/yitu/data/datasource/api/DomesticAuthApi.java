/*
 * Retrofit endpoints for phone-number login, SMS code requests and fetching a device auth code.
 * The paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
 * at the host root.
 */
package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.DeviceSendSmsCodeRequest;
import com.dorvaria.yitu.data.model.LoginRequest;
import com.dorvaria.yitu.data.model.LoginResponse;
import com.dorvaria.yitu.data.model.LogoutResponse;
import com.dorvaria.yitu.data.model.ResponseString;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.POST;

interface DomesticAuthApi {

    @POST("auth/mobile")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("auth/sms/code")
    Call<LogoutResponse> requestSmsCode(@Body DeviceSendSmsCodeRequest request);

    /**
     * Sends no body and no per-call headers.
     */
    @POST("auth/device/code")
    Call<ResponseString> getAuthCode();
}

/*
 * Declares the Retrofit endpoints the app calls: legal texts, device auth codes and registration,
 * SMS login, logout and account removal, upload tokens, tracking logs, profile, points and daily
 * tasks, album unlock, and the task list, progress and deletion. Each method returns an unexecuted
 * Retrofit Call, so the caller chooses whether to execute or enqueue it and then reads the typed
 * body. Relative paths resolve against the Retrofit base URL, while paths with a leading slash
 * resolve from the host root and drop any path in the base URL.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.bean.form.DeleteTaskReq
import com.dorvaria.yitu.data.bean.form.TaskProgressReq
import com.dorvaria.yitu.data.bean.form.TaskProgressResp
import com.dorvaria.yitu.data.bean.form.WorkCenterTaskListResp
import com.dorvaria.yitu.data.model.AppTrackingLogDTO
import com.dorvaria.yitu.data.model.DailyTaskRequest
import com.dorvaria.yitu.data.model.DailyTaskResponse
import com.dorvaria.yitu.data.model.DeviceRegistrationRequest
import com.dorvaria.yitu.data.model.DeviceSendSmsCodeRequest
import com.dorvaria.yitu.data.model.LoginRequest
import com.dorvaria.yitu.data.model.LoginResponse
import com.dorvaria.yitu.data.model.LogoutResponse
import com.dorvaria.yitu.data.model.PointDetailResponse
import com.dorvaria.yitu.data.model.ResponseString
import com.dorvaria.yitu.data.model.UserProfileResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API服务接口
 * 定义所有网络请求的接口方法
 */
interface ApiService {

    /**
     * Accept header asks for the user agreement as UTF-8 Markdown; the reply is still typed as
     * ResponseString.
     */
    @Headers("Accept: text/markdown;charset=UTF-8")
    @GET("terms/userAgreement")
    fun getUserAgreement(): Call<ResponseString>

    /**
     * Same Markdown Accept header, applied to the privacy policy path.
     */
    @Headers("Accept: text/markdown;charset=UTF-8")
    @GET("terms/privacyPolicy")
    fun getLegalAgreement(): Call<ResponseString>

    /**
     * 获取认证码
     * @return Call<ResponseString> 认证码响应的Call对象
     * 用于获取设备认证码的网络请求方法
     */
    @POST("auth/device/code")
    fun getAuthCode(): Call<ResponseString>

    /**
     * 设备注册
     * @param deviceRegistrationRequest 设备注册请求体
     * @return Call<ResponseString> 设备注册响应的Call对象
     * 用于注册设备的网络请求方法
     */
    @POST("register/device")
    fun registerDevice(@Body deviceRegistrationRequest: DeviceRegistrationRequest): Call<ResponseString>


    /**
     * 请求短信验证码
     * @param request 验证码请求体
     * @return Call<LogoutResponse> 响应体
     */
    @POST("auth/sms/code")
    fun requestSmsCode(@Body request: DeviceSendSmsCodeRequest): Call<LogoutResponse>

    /**
     * 账号注销
     * @return Call<ResponseString> 注销结果响应体
     */
    @POST("auth/logoff")
    fun logoff(): Call<ResponseString>

    /**
     * 退出登录
     * @return Call<LogoutResponse> 退出登录结果响应体
     */
    @POST("auth/logout")
    fun logout(): Call<LogoutResponse>


    /**
     * 获取前置签名上传凭证
     * @return Call<BeforeImageUploadTokenResp> 上传凭证响应的Call对象
     */
    @POST("/image/uploadToken")
    fun getUploadToken(@Body request: BeforeImageUploadTokenReq): Call<BeforeImageUploadTokenResp>

    /**
     * Sends one tracking record, serialized from AppTrackingLogDTO as the request body.
     */
    @POST("tracking/app")
    fun addAppTrackingLog(@Body request: AppTrackingLogDTO): Call<ResponseString>

    /**
     * 获取用户信息
     * @return Call<UserProfileResponse> 用户信息响应的Call对象
     */
    @GET("user/profile")
    fun getUserProfile(): Call<UserProfileResponse>

    /**
     * 登录认证
     * @param loginRequest 登录请求体
     * @return Call<LoginResponse> 登录响应的Call对象
     * 用于用户登录认证的网络请求方法
     */
    @POST("auth/mobile")
    fun login(@Body loginRequest: LoginRequest): Call<LoginResponse>

    /**
     * 获取积分列表
     * @param type 积分类型，可为null
     * @return Call<PointDetailResponse> 积分详情响应的Call对象
     */
    @GET("point/list")
    fun getPointList(@Query("type") type: String? = null): Call<PointDetailResponse>

    /**
     * 记录每日任务
     * @param request 每日任务请求体
     * @return Call<DailyTaskResponse> 每日任务响应的Call对象
     */
    @POST("point/dailyTask")
    fun recordDailyTask(@Body request: DailyTaskRequest): Call<DailyTaskResponse>

    /**
     * 解锁本地相册
     * @return Call<ResponseString> 解锁本地相册响应的Call对象
     */
    @POST("user/unlock-local-album")
    fun unlockLocalAlbum(): Call<ResponseString>

    /**
     * 获取任务列表
     * 返回用户的任务列表数据，使用WorkCenterTaskListResp包装
     */
    @GET("/task/list")
    fun getTaskList(): Call<WorkCenterTaskListResp>

    /**
     * Progress is queried with a POST that carries TaskProgressReq as the body, not with query
     * parameters.
     */
    @POST("/task/progress")
    fun getTaskProgress(@Body request: TaskProgressReq): Call<TaskProgressResp>

    /**
     * Call<Void> reads no response body, so callers learn the outcome only from the HTTP status.
     */
    @POST("/task/delete")
    fun deleteTask(@Body request: DeleteTaskReq): Call<Void>





}

/*
 * Declares the Retrofit endpoints for tasks: paging a user's tasks, reading the progress of one or
 * several tasks, deleting a task and removing a watermark. Each method takes the request headers
 * as a map and returns a Call that the caller must execute or enqueue.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.datasource.model.PagedTasksDto
import com.dorvaria.yitu.data.datasource.model.TaskProgressDto
import com.dorvaria.yitu.data.model.GenericResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TaskApi {
    // 获取用户任务列表接口
    @GET("/task/page")
    fun getUserTasksPaginated(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: Int
    ): Call<GenericResponse<PagedTasksDto>>

    // 获取单个任务详情接口
    @GET("/task/{taskId}")
    fun getTaskDetail(
        @HeaderMap headers: Map<String, String>,
        @Path("taskId") taskId: Long
    ): Call<GenericResponse<TaskProgressDto>>

    /**
     * All IDs go into a single path segment exactly as passed, so the caller must join them into
     * the format the server expects. Retrofit URL-encodes the value because encoded is not set.
     */
    @GET("/task/batch/{taskIds}")
    fun getBatchTaskProgress(
        @HeaderMap headers: Map<String, String>,
        @Path("taskIds") taskIds: String
    ): Call<GenericResponse<List<TaskProgressDto>>>

    // 删除任务接口
    @DELETE("/task/{taskId}")
    fun deleteTask(
        @HeaderMap headers: Map<String, String>,
        @Path("taskId") taskId: Long
    ): Call<GenericResponse<Boolean>>

    // 去除水印接口
    @POST("/task/remove/watermark/{taskId}")
    fun removeWatermark(
        @HeaderMap headers: Map<String, String>,
        @Path("taskId") taskId: Long
    ): Call<GenericResponse<Boolean>>
}

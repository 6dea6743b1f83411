package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.CollageListResponseDTO
import com.dorvaria.yitu.data.model.GenericResponse

import retrofit2.http.GET

/**
 * 拼贴画API服务接口
 * 定义获取拼贴画列表的网络请求方法
 */
interface CollageApi {
    
    /**
     * 获取拼贴画列表
     * @return GenericResponse<CollageListResponseDTO> 拼贴画列表响应
     */
    @GET("/collage/list")
    suspend fun getCollageList(): GenericResponse<CollageListResponseDTO>
}

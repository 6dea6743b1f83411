/*
 * Forwards the frame style list request to the injected FrameApi; any exception from the suspend
 * call reaches the caller, since nothing here catches it.
 */
package com.dorvaria.yitu.data.repository

import com.dorvaria.yitu.data.datasource.api.FrameApi
import com.dorvaria.yitu.data.model.FrameListResponseDTO
import com.dorvaria.yitu.data.model.GenericResponse

import javax.inject.Inject

/**
 * 边框样式仓库
 */
class FrameRepository @Inject constructor(
    private val frameApi: FrameApi
) {
    /**
     * 获取边框样式列表
     *
     * @return 边框样式列表
     */
    suspend fun getFrameList(): GenericResponse<FrameListResponseDTO> {
        return frameApi.getFrameList()
    }
}

/*
 * Passes the collage style list request straight to the injected CollageApi and returns its
 * wrapped response unchanged; nothing here catches exceptions, so they reach the caller.
 */
package com.dorvaria.yitu.data.repository

import com.dorvaria.yitu.data.datasource.api.CollageApi
import com.dorvaria.yitu.data.model.CollageListResponseDTO
import com.dorvaria.yitu.data.model.GenericResponse

import javax.inject.Inject

/**
 * 拼图样式仓库
 */
class CollageRepository @Inject constructor(
    private val collageApi: CollageApi
) {
    /**
     * 获取拼图样式列表
     *
     * @return 拼图样式列表
     */
    suspend fun getCollageList(): GenericResponse<CollageListResponseDTO> {
        return collageApi.getCollageList()
    }
}

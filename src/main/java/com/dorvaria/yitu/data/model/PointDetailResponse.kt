/*
 * Wraps a status code and message around a list of points history entries.
 */
package com.dorvaria.yitu.data.model

data class PointDetailResponse(
    val code: Int,
    val message: String,
    val data: List<PointDetailDTO> // 积分明细列表
)

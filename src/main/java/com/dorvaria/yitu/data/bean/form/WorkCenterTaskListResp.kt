package com.dorvaria.yitu.data.bean.form

// 外层响应模型
data class WorkCenterTaskListResp(
    val code: Int,
    val msg: String,
    val data: List<WorkCenterTask>
)

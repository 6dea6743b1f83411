package com.dorvaria.yitu.data.datasource.api

// 图片上传凭证请求参数类
data class BeforeImageUploadTokenReq(
    val fileName: String,
    val fileSize: Long
)

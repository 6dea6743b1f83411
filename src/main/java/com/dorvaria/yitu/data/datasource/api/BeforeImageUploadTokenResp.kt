package com.dorvaria.yitu.data.datasource.api

// 图片上传凭证响应体参数类
data class BeforeImageUploadTokenResp(
    val code: Int,
    val message:String,
    val data:UploadTokenData
)

package com.dorvaria.yitu.features.styledetail

// 图片上传状态
enum class ImageUploadStatus {
    UPLOADING,  // 上传中
    SUCCESS,    // 上传成功
    FAILED      // 上传失败
}

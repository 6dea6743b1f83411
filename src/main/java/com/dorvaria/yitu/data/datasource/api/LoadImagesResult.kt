package com.dorvaria.yitu.data.datasource.api

import android.net.Uri

// 数据类
data class LoadImagesResult(
    val imagesList: List<Uri>,
    val isComplete: Boolean
)

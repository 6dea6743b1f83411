/*
 * Pages through the device's external image store, newest first, and returns one page of file-path
 * URIs with a last-page flag. Each call reruns the full MediaStore query, moves the cursor to page
 * times size, reads up to size rows, and wraps them in LoadImagesResult. Pages are independent, so
 * callers track the page number themselves.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

/**
 * 图片加载器类
 * 提供从设备媒体库加载图片的方法
 */
class Album(var context: Context) {

    /**
     * 分页加载图片（从媒体库获取）
     * @param currentPage 请求的页码（从0开始）
     * @param pageSize 每页数据数量
     * @return LoadImagesResult 包含当前页图片URI列表和是否已到最后一页的标识
     */
    fun loadImages(currentPage: Int, pageSize: Int): LoadImagesResult {
        // 要查询的媒体字段（下载的数据字段）
        val projection = arrayOf(
            MediaStore.Images.Media._ID,       // 图片的唯一ID
            MediaStore.Images.Media.DATA       // 图片的文件路径
        )

        // 排序规则：按添加时间降序（最新的在前）
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        // 存储图片URI的列表
        val imageUris = mutableListOf<Uri>()

        // 查询媒体库中的图片
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, // 外部存储的图片内容URI
            projection,           // 要返回的字段列表
            null,                 // 查询条件（null表示无条件）
            null,                 // 条件参数（null表示无参数）
            sortOrder             // 排序规则
        )

        // 是否已到最后一页的标识（通过查询返回的总数据量与当前请求数据量对比）
        val isLastPage: Boolean = cursor?.use {
            // Example: page 2 with size 20 gives offset 40, so with 50 images rows 40 to 49 are
            // read and 40 + 20 >= 50 marks the last page. An offset at or past the count adds
            // nothing but still reports the last page. For page 0 the cursor goes to position -1,
            // before the first row.
            val offset = currentPage * pageSize                     // 偏移量=当前页码*每页数量

            // 检查偏移量是否超出总数据量
            if (offset < it.count) {
                // 移动到偏移量的前一位，使moveToNext从偏移量处开始读取
                it.moveToPosition(offset - 1)

                // 计数器，记录已添加的数据量
                var count = 0

                // 循环获取偏移量后的pageSize条数据
                while (it.moveToNext() && count < pageSize) {
                    // 获取图片的文件路径
                    val imagePath = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    // 转换为Uri（用户数据处理的uri）并添加到列表中
                    imageUris.add(Uri.parse(imagePath))
                    count++
                }
            }

            // 当前偏移量+本页数据量 >= 数据库总数据量 则为true（已无更多数据）
            offset + pageSize >= it.count
        } ?: false // 如果cursor为null，则为false

        cursor?.close()

        // A null cursor yields an empty list with isLastPage false.
        return LoadImagesResult(imageUris, isLastPage)
    }
}

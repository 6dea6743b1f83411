package com.dorvaria.yitu.data.datasource.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * 风格分类数据库实体
 */
@Entity(tableName = "styles")
@TypeConverters(StringListConverter::class)
data class StyleEntity(
    @PrimaryKey
    val styleId: Long,
    val title: String,
    val coverUrl: String,
    val displayUrls: List<String>, // 展示图片地址列表，使用TypeConverter序列化
    val points: Int, // 积分数量
    val aspectRatio: Float, // 比例
    val isVip: Int = 0, // 是否会员专属
    val isNew: Int = 0, // 是否新品
    val sort: Int = 0, // 排序权重
    val page: Int, // 页码
    val createdAt: Long = System.currentTimeMillis() // 缓存时间
)

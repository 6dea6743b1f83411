/*
 * Holds a user's profile, points, expiry details and per-user limits as plain values, together
 * with nested daily task data.
 */
package com.dorvaria.yitu.data.model

/**
 * Only localAlbum has a default (0), so every other field must be given when building one.
 */
data class UserProfileData(
    val userId: Long,
    val nickname: String,
    val maskedMobile: String,
    val level: Int,
    val isVip: Boolean,
    val levelName: String,
    val remainingPoints: Int,
    val expiringPoints: Int,
    val appAccountToken: String,
    val batchTaskLimit: Int,
    val diaryImageLimit: Int,
    val localAlbum: Int = 0,
    val nextExpiryDate: String,
    val nextExpiryPoints: Int,
    val expiresDate: String,
    val promotionCode: String,
    val dailyTasks: DailyTasksResponse
)

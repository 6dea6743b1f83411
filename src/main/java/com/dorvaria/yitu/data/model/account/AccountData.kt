/*
 * Holds one user's account snapshot: identity, level and VIP status, point balance with its next
 * expiry, and the daily point rewards for each action.
 */
package com.dorvaria.yitu.data.model.account

data class AccountData(
    val userId: String,
    val nickname: String,
    val level: Int,
    val isVip: Boolean,
    val remainingPoints: Int,
    val nextExpiryDate: String,
    val nextExpiryPoints: Int,
    val dailyCheckInPoints: Int,
    val dailyWatchAdPoints: Int,
    val dailySharePoints: Int,
    val levelName: String,
    val expiresDate: String,
)

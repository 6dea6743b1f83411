/*
 * Holds the string names of stored key-value entries as compile-time constants, so every caller
 * reading or writing an entry uses one spelling.
 */
package com.dorvaria.yitu.data.datasource.local.datastore

object DataStoreKeys {
    /**
     * Changing any value renames the stored entry, so data saved under the old name is no longer
     * found.
     */
    const val DEVICE_UA = "deviceUA"
    const val DEVICE_ID = "deviceId"
    const val ACCESS_TOKEN = "accessToken"
    const val APP_ACCOUNT_TOKEN = "appAccountToken"
    const val HAS_NEW_TASKS = "hasNewTasks"
    const val REMAINING_POINTS = "remainingPoints"
    const val IS_VIP = "isVip"
    const val EXPIRES_DATE = "expiresDate"
    const val LEVEL = "level"
    const val LEVEL_NAME = "levelName"
    const val NEXT_EXPIRY_POINTS = "nextExpiryPoints"
    const val NEXT_EXPIRY_DATE = "nextExpiryDate"
    const val USER_ID = "userId"
    const val NICKNAME = "nickname"

    /**
     * These three daily-task keys share the dailyTask_ prefix, unlike the plain camelCase keys
     * above.
     */
    const val DAILY_CHECK_IN_POINTS = "dailyTask_checkInPoints"
    const val DAILY_WATCH_AD_POINTS = "dailyTask_watchAdPoints"
    const val DAILY_SHARE_POINTS = "dailyTask_sharePoints"
    const val BATCH_TASK_LIMIT = "batchTaskLimit"
}

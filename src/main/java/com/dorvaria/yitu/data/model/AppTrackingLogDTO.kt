/*
 * Holds one app tracking log entry, where only actionType must be supplied.
 */
package com.dorvaria.yitu.data.model

data class AppTrackingLogDTO(
    val pageUrl: String? = null,
    val actionType: Int,
    val itemId: Int? = null
)

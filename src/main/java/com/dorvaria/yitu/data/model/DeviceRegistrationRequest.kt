/*
 * Carries a device's details for registration: only deviceId must be given, and every other field
 * defaults to null.
 */
package com.dorvaria.yitu.data.model

data class DeviceRegistrationRequest(
    val deviceId: String,
    val deviceModel: String? = null,
    val deviceName: String? = null,
    val appVersion: String? = null,
    val appType: Int? = null,
    val systemName: String? = null,
    val systemVersion: String? = null,
    val brand: String? = null
)

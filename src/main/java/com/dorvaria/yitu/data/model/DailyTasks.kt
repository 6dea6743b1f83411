/*
 * Immutable value holding three integer point amounts, one per daily task; equality compares all
 * three.
 */
package com.dorvaria.yitu.data.model

data class DailyTasks(
    val checkInPoints: Int,
    val watchAdPoints: Int,
    val sharePoints: Int
)

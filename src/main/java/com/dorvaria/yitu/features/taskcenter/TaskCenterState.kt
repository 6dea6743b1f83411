/*
 * Loading, Success with TaskCenterData, or Error with a message. TaskItem is one row built by
 * buildTaskItems.
 */
package com.dorvaria.yitu.features.taskcenter

import unnamed.TaskCenterData

sealed class TaskCenterState {
    object Loading : TaskCenterState()
    data class Success(val data: TaskCenterData) : TaskCenterState()
    data class Error(val message: String) : TaskCenterState()
}

// 任务中心的一行任务（由服务器下发的每日任务生成）
data class TaskItem(val type: TaskItemType, val title: String, val subtitle: String, val url: String?)

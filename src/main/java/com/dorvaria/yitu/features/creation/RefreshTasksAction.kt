/*
 * Runs a user pull-to-refresh by logging the event and then asking the view model to reload its
 * initial tasks with both flags set to true.
 */
package com.dorvaria.yitu.features.creation

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * 处理下拉刷新时的加载逻辑。
 */
internal class RefreshTasksAction(
    private val viewModel: CreationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("CreationScreen", "用户主动下拉刷新，强制从网络加载")
        viewModel.loadInitialTasks(true, true)
    }
}

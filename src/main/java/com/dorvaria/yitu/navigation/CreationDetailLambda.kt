/*
 * Renders CreationDetailScreen once the taskId string argument of the current back stack entry
 * parses as a Long; otherwise it only logs an error and draws nothing.
 */
package com.dorvaria.yitu.navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.creation.detail.CreationDetailScreen

// 创作详情界面
 object CreationDetailLambda {

    @Composable
    fun content(navController: NavHostController) {
        // 从路由参数中提取 taskId
        val taskIdString = navController.currentBackStackEntry?.arguments?.getString("taskId")
        Log.d("NavigationDebug", "Extracted taskId string: $taskIdString")
        // toLongOrNull gives null for absent or non-numeric text, so "42" becomes 42 while "abc"
        // becomes null.
        val taskId = taskIdString?.toLongOrNull()

        if (taskId != null) {
            Log.d("NavigationDebug", "Parsed taskId as Long: $taskId")
            CreationDetailScreen(navController, taskId)
        } else {
            Log.e("NavigationDebug", "Failed to parse taskId: $taskIdString")
        }
    }
}

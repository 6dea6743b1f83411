/*
 * Renders WorkCenterScreen as a navigation destination, forwarding the host controller and reading
 * no route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.page.center.WorkCenterScreen

// 作品中心
internal object WorkCenterLambda {
    @Composable
    fun content(navController: NavHostController) {
        WorkCenterScreen(navController = navController)
    }
}

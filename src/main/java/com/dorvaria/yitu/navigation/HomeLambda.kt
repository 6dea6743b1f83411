/*
 * Renders the screen built by buildHomeScreen, forwarding the host controller and reading no route
 * arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.home.buildHomeScreen

// 首页的具体的界面
 object HomeLambda {
    @Composable
    fun content(navController: NavHostController) {
        buildHomeScreen(navController = navController)
    }
}

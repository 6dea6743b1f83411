/*
 * Renders WelcomeScreen as a navigation destination, forwarding the host controller and reading no
 * route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.welcome.WelcomeScreen

// 欢迎页面
 object WelcomeLambda {
    @Composable
    fun content(navController: NavHostController) {
        WelcomeScreen(navController = navController)
    }
}

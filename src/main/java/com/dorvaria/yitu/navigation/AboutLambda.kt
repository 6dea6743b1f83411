/*
 * Renders AboutScreen as a navigation destination, forwarding the host controller and reading no
 * route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.mine.AboutScreen

 object AboutLambda {
    @Composable
    fun content(navController: NavHostController) {
        AboutScreen(navController = navController)
    }
}

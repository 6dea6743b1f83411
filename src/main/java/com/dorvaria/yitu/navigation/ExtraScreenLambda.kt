/*
 * Renders ExtraScreen as a navigation destination, forwarding only the host controller.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import unnamed.ExtraScreen

 object ExtraScreenLambda {
    @Composable
    fun content(navController: NavHostController) {
        ExtraScreen(navController)
    }
}

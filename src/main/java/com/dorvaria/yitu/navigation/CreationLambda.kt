/*
 * Renders CreationScreen as a navigation destination, forwarding the host controller and reading
 * no route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.creation.CreationScreen

 object CreationLambda {
    @Composable
    fun content(navController: NavHostController) {
        CreationScreen(navController)
    }
}

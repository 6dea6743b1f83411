/*
 * Renders PhotoBoothScreen as a navigation destination, forwarding the host controller and reading
 * no route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.collage.PhotoBoothScreen

 object PhotoBoothLambda {
    @Composable
    fun content(navController: NavHostController) {
        PhotoBoothScreen(navController = navController)
    }
}

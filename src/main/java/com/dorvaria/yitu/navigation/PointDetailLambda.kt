/*
 * Renders PointDetailScreen as a navigation destination, passing only the host controller by name
 * and reading no route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.pointdetail.PointDetailScreen

// PointDetail
 object PointDetailLambda {
    @Composable
    fun content(navController: NavHostController) {
        PointDetailScreen(
            navController = navController
        )
    }
}

package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.draw.drawScreen

 object DrawLambda {
    @Composable
    fun content(navController: NavHostController) {
        // Renders drawScreen with the host controller; reads no route arguments.
        drawScreen(
            navController = navController
        )
    }
}

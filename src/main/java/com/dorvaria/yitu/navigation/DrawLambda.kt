package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.draw.DrawScreen

 object DrawLambda {
    @Composable
    fun content(navController: NavHostController) {
        // Renders DrawScreen with the host controller; reads no route arguments.
        DrawScreen(
            navController = navController
        )
    }
}

package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.components.EditImageScreen

// 图片处理页面
 object ImageProcessLambda {
    @Composable
    fun content(navController: NavHostController) {
        // The uri comes from this entry's arguments; when absent, nothing is rendered.
        val data = navController.currentBackStackEntry?.arguments?.getString("uri")
        if (data != null) {
            EditImageScreen(
                navController = navController,
                imageUri = data
            )

        }
    }
}

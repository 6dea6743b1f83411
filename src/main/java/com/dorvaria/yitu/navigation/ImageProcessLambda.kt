package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.components.editImageScreen

// 图片处理页面
 object ImageProcessLambda {
    @Composable
    fun content(navController: NavHostController) {
        // The uri comes from the previous entry's arguments; when absent, nothing is rendered.
        val data = navController.previousBackStackEntry?.arguments?.getString("uri")
        if (data != null) {
            editImageScreen(
                navController = navController,
                imageUri = data
            )

        }
    }
}

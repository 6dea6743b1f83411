/*
 * Renders ImageSelectionScreen and stores each chosen image path in the previous back stack
 * entry's SavedStateHandle for the earlier screen to read.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.creation.ImageSelectionScreen

//图片选择界面
 object ImageSelectionLambda {
    @Composable
    fun content(navController: NavHostController) {
        ImageSelectionScreen(
            navController = navController,
            onImageSelected = { imagePath ->
                // 将图片路径保存到前一个页面的 SavedStateHandle
                navController.previousBackStackEntry?.savedStateHandle?.set("selected_image_path", imagePath)
            }
        )
    }
}

/*
 * Renders ImagePickByCamera as a navigation destination, forwarding the host controller and
 * reading no route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.page.image.ImagePickByCamera

// 图片选择页面
object ImagePickByCameraLambda {

    @Composable
    fun content(navController: NavHostController) {
        ImagePickByCamera(navController)
    }
}

/*
 * Renders LightCartoonScreen as a navigation destination, forwarding the host controller and
 * reading no route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.page.image.LightCartoonScreen

//图片页面导航
object LightCartoonLambda {

    @Composable
    fun content(navController: NavHostController) {
        LightCartoonScreen(navController)
    }
}

/*
 * Renders DiaryScreen as a navigation destination, wiring its back action to pop the back stack
 * and passing the host controller.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.ui.diary.DiaryScreen

// 日记页面
internal object DiaryLambda {
    @Composable
    fun content(navController: NavHostController) {
        DiaryScreen(
            onBackClick = { navController.popBackStack() },
            navController = navController
        )
    }
}

/*
 * Renders StyleDetailScreen with the styleId string argument of the current back stack entry. It
 * falls back to an empty id when the entry, its arguments or the key is missing, so the screen is
 * always shown.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.styledetail.StyleDetailScreen

// 风格详情页面
object StyleDetailLambda {
    @Composable
    fun content(navController: NavHostController) {
        val args = navController.currentBackStackEntry?.arguments
        val styleId = args?.getString("styleId") ?: ""
        StyleDetailScreen(navController, styleId)
    }
}

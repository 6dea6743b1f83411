package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.mine.PrivacyPolicy

// 我的页面子页面
 object MineSubpageLambda {
    @Composable
    fun content(navController: NavHostController) {
        // Renders PrivacyPolicy with the host controller; reads no route arguments.
        PrivacyPolicy(navController)
    }
}

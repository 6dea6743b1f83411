package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.mine.UserAgreement

// 用户协议页面
internal object MineLambda {
    /**
     * Renders UserAgreement with the host controller; reads no route arguments.
     */
    @Composable
    fun content(navController: NavHostController) {
        UserAgreement(navController)
    }
}

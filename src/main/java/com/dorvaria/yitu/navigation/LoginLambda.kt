package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.login.LoginOrRegisterScreen

// 登录页面
 object LoginLambda {
    @Composable
    fun content(navController: NavHostController) {
        // Renders LoginOrRegisterScreen with the host controller; reads no route arguments.
        LoginOrRegisterScreen(navController)
    }
}

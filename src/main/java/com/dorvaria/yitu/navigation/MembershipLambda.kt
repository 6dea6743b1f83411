/*
 * Renders MembershipScreen as a navigation destination, passing only the host controller by name
 * and reading no route arguments.
 */
package com.dorvaria.yitu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.dorvaria.yitu.features.membership.MembershipScreen

// 会员页面

object MembershipLambda {
    @Composable
    fun content(navController: NavHostController) {
        MembershipScreen(
            navController = navController, // 传递 NavHostController
        )
    }
}

/*
 * Sends the user to the membership route when the view model reports a login, otherwise to the
 * login route.
 */
package com.dorvaria.yitu.features.draw

import androidx.navigation.NavHostController

suspend fun loginNavigationEffect(
    viewModel: DrawViewModel,
    navController: NavHostController
) {
    if (viewModel.isLoggedIn()) {
        navController.navigate("membership")
    } else {
        navController.navigate("login")
    }
}

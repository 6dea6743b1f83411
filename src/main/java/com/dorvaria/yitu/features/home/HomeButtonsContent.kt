/*
 * Builds the home button area as a column: a top spacer of the given height, then the banner
 * buttons. Their four click handlers all navigate through the same NavHostController. The first
 * button reads the shared Boolean state to choose between "diary" and "login". The second button
 * and both menu options all go to "photo_booth".
 */
package com.dorvaria.yitu.features.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

private class HomeButtonsContent(
    private val spacerHeight: Dp,
    private val controller: NavHostController,
    private val state: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacer height comes from the constructor and pushes the buttons down before
            // their 12dp padding applies.
            Spacer(Modifier.height(spacerHeight))
            buildBannerButtons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                onFirstClick = { navigateDiaryOrLogin(controller, state) },
                onSecondClick = { navigatePhotoBooth(controller) },
                onFirstMenuOptionClick = { navigatePhotoBoothAlt(controller) },
                onSecondMenuOptionClick = { navigatePhotoBoothAlt2(controller) },
            )
        }
    }
}

// 已登录时进入日记，否则进入登录页
private fun navigateDiaryOrLogin(controller: NavHostController, state: MutableState<Boolean>) {
    // state.value is read when the click happens, not when the column is composed, so a later
    // change still decides the route. True leads to "diary".
    if (state.value) {
        controller.navigate("diary")
    } else {
        controller.navigate("login")
    }
}

private fun navigatePhotoBooth(controller: NavHostController) {
    controller.navigate("photo_booth")
}

/**
 * Uses the same route as navigatePhotoBooth; these handlers differ only in which button calls
 * them.
 */
private fun navigatePhotoBoothAlt(controller: NavHostController) {
    controller.navigate("photo_booth")
}

private fun navigatePhotoBoothAlt2(controller: NavHostController) {
    controller.navigate("photo_booth")
}

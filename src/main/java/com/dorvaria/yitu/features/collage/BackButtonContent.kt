/*
 * Renders an icon button whose click pops the back stack of the given controller; calling the
 * instance composes showBackButton.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import unnamed.PhotoBoothComposables

class BackButtonContent(
        private val controller: NavHostController,
) {
    @Composable
    operator fun invoke() {
        showBackButton()
    }

    @Composable
    fun showBackButton() {
        // Keyed on controller, so recomposition reuses the same lambda and a new one is built only
        // when the controller changes.
        val onClick: () -> Unit =
            remember(controller) { { navigateBack(controller) } }
        IconButton(
            onClick = onClick,
            content = PhotoBoothComposables.backIcon
        )
    }

    companion object {
        private fun navigateBack(controller: NavHostController) {
            controller.popBackStack()
        }
    }
}

/*
 * Draws an icon button that calls navigateUp on the given controller, with its icon content
 * supplied by CreationDetailScreenComposables.
 */
package com.dorvaria.yitu.features.creation.detail

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import unnamed.CreationDetailScreenComposables

class NavigateUpButton(
    private val controller: NavHostController
) {
    @Composable
    fun Content() {
        IconButton(
            onClick = { controller.navigateUp() },
            content = CreationDetailScreenComposables.INSTANCE.navigateUpIconContent(),
        )
    }
}

/*
 * Renders an icon button whose click pops the controller's back stack; the button content comes
 * from ImageProcessComposables.INSTANCE.backButtonIcon().
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import unnamed.ImageProcessComposables

/**
 * 导航返回按钮组件，点击时返回上一页。
 */
internal class NavBackButton(
    private val controller: NavHostController,
) {
    private fun popBack() {
        controller.popBackStack()
    }

    @Composable
    fun Content() {
        IconButton(
            onClick = ::popBack,
            content = ImageProcessComposables.INSTANCE.backButtonIcon()
        )
    }
}

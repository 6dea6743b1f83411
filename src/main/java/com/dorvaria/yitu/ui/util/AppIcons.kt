/*
 * Supplies the top bars' back-arrow icon; the auto-mirrored vector flips in right-to-left layouts
 * and has a spoken label.
 */
package com.dorvaria.yitu.ui.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icons shared by the app's top bars. */
object AppIcons {
    @Composable
    fun IconBack() {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}

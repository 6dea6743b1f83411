/*
 * Draws a small 16 dp filled lock icon only when enabled is false and draws nothing otherwise, so
 * a caller passes true to hide the lock.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LockIcon(enabled: Boolean) {
    if (!enabled) {
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

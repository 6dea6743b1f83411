/*
 * Shows a small 16dp lock icon only while the content is locked. invoke lets an instance be called
 * like a composable lambda.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNNAMED_PARAMETER", "UNUSED_PARAMETER")
class LockIconLambda(
    private val unlocked: Boolean
) {
    @Composable
    fun drawLockIcon() {
        // When unlocked is true, nothing is emitted.
        if (!unlocked) {
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
    }

    @Composable
    operator fun invoke() { drawLockIcon() }
}

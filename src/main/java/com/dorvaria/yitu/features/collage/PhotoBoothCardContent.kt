/*
 * Builds a centered row of five actions for the collage cell at index: replace, rotate, zoom in,
 * zoom out and reset. Rotation, scale and offset live in caller-owned maps keyed by cell index.
 * Each handler assigns a new map with one entry changed instead of mutating the old one, so the
 * MutableState sees a new value. The replace action opens a local dropdown whose items come from
 * PhotoBoothMenuContent, which also receives menuState so it can close the menu itself.
 */
package com.dorvaria.yitu.features.collage

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.PhotoBoothCardContent(
    index: Int,
    flag: Boolean,
    context: Context,
    visualLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    mimeLauncher: ManagedActivityResultLauncher<String, Uri?>,
    pickState: MutableState<Boolean>,
    secondState: MutableState<Boolean>,
    scaleState: MutableState<Map<Int, Float>>,
    rotateState: MutableState<Map<Int, Float>>,
    transformState: MutableState<Map<Int, Offset>>
) {
    // The menu starts closed and is remembered across recompositions of this card.
    val menuState = remember { mutableStateOf(false) }
    Row(
        Modifier.padding(16.dp, 8.dp),
        Arrangement.Center,
        Alignment.CenterVertically
    ) {
        // The replace button anchors its dropdown menu
        Box {
            renderPhotoBooth(
                { Icon(Icons.Filled.Refresh, contentDescription = null) },
                "换一张",
                { menuState.value = true },
                Modifier.padding(horizontal = 10.dp)
            )
            // Tapping outside sets menuState back to false; picking an item closes the menu from
            // inside PhotoBoothMenuContent.
            DropdownMenu(
                expanded = menuState.value,
                onDismissRequest = { menuState.value = false }
            ) {
                PhotoBoothMenuContent(
                    flag,
                    context,
                    visualLauncher,
                    mimeLauncher,
                    menuState,
                    pickState,
                    secondState
                )
            }
        }
        renderPhotoBooth(
            { Icon(Icons.Filled.RotateRight, contentDescription = null) },
            "旋转",
            {
                // A cell with no entry counts as unrotated. Each tap adds 90 and wraps modulo 360,
                // so 270 becomes 0 rather than 360.
                val rotation = rotateState.value[index] ?: 0f
                rotateState.value = rotateState.value + (index to (rotation + 90f) % 360f)
            },
            Modifier.padding(horizontal = 10.dp)
        )
        // Scale stays between 1x and 5x
        renderPhotoBooth(
            { Icon(Icons.Filled.ZoomIn, contentDescription = null) },
            "放大",
            {
                // A missing scale means 1x. Zooming in multiplies by 1.2 and caps at 5: from 4.5
                // the product 5.4 is stored as 5.
                val scale = scaleState.value[index] ?: 1f
                scaleState.value = scaleState.value + (index to (scale * 1.2f).coerceAtMost(5f))
            },
            Modifier.padding(horizontal = 10.dp)
        )
        renderPhotoBooth(
            { Icon(Icons.Filled.ZoomOut, contentDescription = null) },
            "缩小",
            {
                // Zooming out divides by 1.2 and floors at 1: from 1.1 the quotient of about 0.92
                // becomes 1. Because of the cap, dividing does not undo zooming in: 5 divided
                // gives about 4.17, not 4.5.
                val scale = scaleState.value[index] ?: 1f
                scaleState.value = scaleState.value + (index to (scale / 1.2f).coerceAtLeast(1f))
            },
            Modifier.padding(horizontal = 10.dp)
        )
        renderPhotoBooth(
            { Icon(Icons.Filled.Restore, contentDescription = null) },
            "还原",
            {
                // Resets only this index in all three maps, so other cells keep their transforms.
                scaleState.value = scaleState.value + (index to 1f)
                transformState.value = transformState.value + (index to Offset.Zero)
                rotateState.value = rotateState.value + (index to 0f)
            },
            Modifier.padding(horizontal = 10.dp)
        )
    }
}

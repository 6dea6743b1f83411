/*
 * Draws the body of the delete confirmation dialog: a 160dp image, a warning that deleted content
 * cannot currently be recovered, and a row with Cancel and Delete buttons. The painter, the image
 * description and both callbacks are fixed when the object is built. renderDialogContent is a
 * ColumnScope extension, so it must be called from inside a column-scoped lambda; DialogWithImage
 * calls it from a Material3 Card's content. Each button passes its click straight to the matching
 * callback and does nothing more, so closing the dialog or deleting anything is left to the
 * caller.
 */
package com.dorvaria.yitu.ui.page.center

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * All four constructor values are read-only. DialogWithImage builds a new instance on each
 * recomposition, so the class keeps no state between frames.
 */
class DialogContent(private val painter: Painter, private val imageDescription: String, private val onDismissRequest: () -> Unit, private val onConfirmation: () -> Unit) {

    @Composable
    fun ColumnScope.renderDialogContent() {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fit scales the whole picture to fit the 160dp height and keeps its aspect ratio, so
            // no part of it is cropped.
            Image(
                painter = painter,
                contentDescription = imageDescription,
                modifier = Modifier.height(160.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = "是否要删除该内容，目前暂不支持恢复",
                modifier = Modifier.padding(16.dp)
            )

            // Both buttons use weight 1f, so they split the row width equally. Padding comes
            // before clip, background and border, so the 8dp gap stays outside the rounded,
            // outlined fill.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // 取消按钮
                TextButton(
                    onClick = { runDismissAction(onDismissRequest) },
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .border(1.dp, Color.Black, RoundedCornerShape(8.dp)),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black
                    )
                ) {
                    Text("取消")
                }

                // 确认按钮
                TextButton(
                    onClick = { runConfirmAction(onConfirmation) },
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFFFA54F))
                        .border(1.dp, Color.Black, RoundedCornerShape(8.dp)),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = Color(0xFFFFA54F),
                        contentColor = Color.Black
                    )
                ) {
                    Text("删除")
                }
            }
        }
    }

    /**
     * Calls the given callback directly. runConfirmAction below does the same for the Delete
     * button.
     */
    private fun runDismissAction(action: () -> Unit) {
        action()
    }

    private fun runConfirmAction(action: () -> Unit) {
        action()
    }
}

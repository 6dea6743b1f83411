/*
 * Draws a 150 dp dark rounded card with the success indicator from OperationStatusDialogContents
 * fading in above a white message line; OperationStatusDialog builds one for each Success display
 * and renders it inside its own animated scope.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import unnamed.OperationStatusDialogContents

/**
 * The message is fixed for each instance, so showing a different text needs a new object.
 */
class OperationStatusContent(private val message: String) {
    @Composable
    fun renderContent(scope: AnimatedVisibilityScope) {
        Box(
            modifier = Modifier
                .size(150.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Black.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Visibility is fixed at true, so this block never hides itself; it goes away only
                // when the enclosing dialog leaves composition.
                AnimatedVisibility(
                    visible = true,
                    enter = fadeIn(),
                    content = OperationStatusDialogContents.successIndicatorContent
                )
                // The 12 dp gap keeps the text clear of the indicator and matches the loading
                // card's layout.
                Spacer(Modifier.height(12.dp))
                Text(text = message, color = Color.White)
            }
        }
    }
}
